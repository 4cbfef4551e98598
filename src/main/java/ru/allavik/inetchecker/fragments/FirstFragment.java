/*
 * Start screen with two diagnostic buttons and a personal-data link, plus the location permission
 * request. onCreateView inflates fragment_first, verifies four views and keeps three in binding.
 * onViewCreated gives each button a DiagClickListener variant, formats each button label as a
 * large title line over a smaller description line, and renders the link as clickable HTML.
 * requestLocationPermission either launches the permission request or navigates along
 * action_FirstFragment_to_WorkFragment, depending on the rationale state and the shared
 * permissionGranted flag in InetApplication. Results of the request go to a Holder callback
 * created in the constructor.
 */
package ru.allavik.inetchecker.fragments;

import holders.Holder;

import bindings.ViewBindingHolder;

import collections.Iterables;
import collections.Joins;
import collections.Lists;
import collections.RangeMapper;

import listeners.DiagClickListener;

import navigation.ActionBarBase;

import kotlin.jvm.internal.Intrinsics;

import sequences.MappedSequence;
import sequences.SequenceUtils;

import text.DelimiterSearch;
import text.RangesSequence;
import text.StringUtils;

import util.ViewHelpers;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ru.allavik.inetchecker.InetApplication;
import ru.allavik.inetchecker.R;

public final class FirstFragment extends Fragment {
    /**
     * Slots: first is the quick button, second the standard button, third the personal-data
     * TextView. The field is null whenever no view exists.
     */
    public ViewBindingHolder binding;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult before the
     * fragment is created. Its callback is Holder(15, this).
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public boolean permissionRequested;

    public FirstFragment() {
        Holder callback = new Holder(15, this);
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), callback);
    }

    /**
     * Builds "title\ndescription" by wrapping both strings in indented lines and then stripping
     * the common indent and the blank first and last lines. Example: title "Quick", description
     * "Fast check" gives "\n          Quick\n          Fast check\n          ". Both content lines
     * are indented by 10, so the result is "Quick\nFast check". It gets a 1.4x span on [0,5) and a
     * 0.9x span on [6,16). The offsets line up only when neither string contains line breaks or
     * leading whitespace.
     */
    public static void setTitleAndDescription(Button button, String title, String description) {
        String text = "\n          " + title + "\n          " + description + "\n          ";
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Splits the text into lines and strips their common indent
        String[] delimiters = {"\r\n", "\n", "\r"};
        StringUtils.requireNonNegativeLimit(0);
        List delimiterList = Arrays.asList(delimiters);
        Intrinsics.checkNotNullExpressionValue(delimiterList, "asList(this)");
        DelimiterSearch search = new DelimiterSearch(delimiterList, false);
        RangesSequence ranges = new RangesSequence(text, 0, 0, search);
        RangeMapper mapper = new RangeMapper(1, text);
        List lines = SequenceUtils.toList(new MappedSequence(ranges, mapper, 2));
        // Blank lines are left out of the indent search; otherwise the whitespace-only last line
        // would still count, but an empty first line would force the minimum to 0.
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            Object line = iterator.next();
            if (!StringUtils.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        int size = Iterables.sizeOrDefault(nonBlankLines);
        ArrayList indents = new ArrayList<>(size);
        for (String line : (ArrayList<String>) nonBlankLines) {
            int lineLength = line.length();
            // Counts the leading characters that are whitespace or space characters. A line made
            // only of them gets its full length as its indent.
            int i = 0;
            while (true) {
                if (i >= lineLength) {
                    i = -1;
                    break;
                }
                char ch = line.charAt(i);
                // The XOR flips the whitespace test, so the loop stops at the first character that
                // is neither whitespace nor a space character.
                if (((!Character.isWhitespace(ch) && !Character.isSpaceChar(ch) ? 0 : 1) ^ 1) != 0) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = line.length();
            }
            indents.add(Integer.valueOf(i));
        }
        Iterator indentIterator = indents.iterator();
        Comparable minIndent;
        // With no non-blank lines the minimum stays null and the indent falls back to 0, so
        // nothing is removed.
        if (!indentIterator.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer minInteger = (Integer) minIndent;
        int indent;
        if (minInteger != null) {
            indent = minInteger;
        } else {
            indent = 0;
        }
        int length = text.length();
        lines.size();
        int lastIndex = Lists.lastIndex(lines);
        ArrayList trimmedLines = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        int index = 0;
        while (lineIterator.hasNext()) {
            Object next = lineIterator.next();
            int nextIndex = index + 1;
            // Guards against the running index overflowing past Integer.MAX_VALUE.
            if (index < 0) {
                Lists.throwIndexOverflow();
                throw null;
            }
            String line = (String) next;
            String trimmed;
            // Only the first and last lines are dropped, and only when blank. Blank lines in the
            // middle are kept as shortened lines.
            if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                Intrinsics.checkNotNullParameter(line, "<this>");
                if (indent < 0) {
                    String message = ("Requested character count " + indent + " is less than zero.").toString();
                    throw new IllegalArgumentException(message);
                }
                int count = line.length();
                // The cut is capped at the line length, so a line shorter than the common indent
                // becomes empty instead of throwing.
                if (indent <= count) {
                    count = indent;
                }
                trimmed = line.substring(count);
                Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String).substring(startIndex)");
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                trimmedLines.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder builder = new StringBuilder(length);
        Joins.joinTo(trimmedLines, builder, "\n", "", "", -1, "...", null);
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
        SpannableStringBuilder spannable = new SpannableStringBuilder(result);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not extend
        // the span.
        spannable.setSpan(new RelativeSizeSpan(1.4F), 0, title.length(), 33);
        RelativeSizeSpan span = new RelativeSizeSpan(0.9F);
        // The + 1 skips the newline between the title line and the description line.
        int start = title.length() + 1;
        spannable.setSpan(span, start, description.length() + start, 33);
        // With a null button the text is built but not applied; onViewCreated passes null when
        // binding has been cleared.
        if (button != null) {
            button.setText(spannable);
        }
    }

    public final void requestLocationPermission() {
        InetApplication application;
        // API 29 and above asks for fine location, older versions ask for coarse location.
        String permission = Build.VERSION.SDK_INT >= 29 ? "android.permission.ACCESS_FINE_LOCATION" : "android.permission.ACCESS_COARSE_LOCATION";
        // The launcher is used when shouldShowRequestPermissionRationale(permission) is false, when
        // there is no application instance, or once permissionGranted is already true. Only the
        // remaining case navigates and sets the flag, so later calls always go through the launcher.
        if (!shouldShowRequestPermissionRationale(permission) || (application = InetApplication.instance) == null || application.permissionGranted) {
            this.permissionLauncher.launch(permission);
            return;
        }
        // Navigates with no arguments. The flag set next then routes every later call to the
        // launcher.
        ActionBarBase.findFragmentNavController(this).navigate(R.id.action_FirstFragment_to_WorkFragment, null);
        InetApplication application2 = InetApplication.instance;
        if (application2 != null) {
            application2.permissionGranted = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_first, container, false);
        int i = R.id.quickDiagButton;
        Button button = (Button) ViewHelpers.findChildViewById(viewInflate, R.id.quickDiagButton);
        if (button != null) {
            i = R.id.standartDiagButton;
            Button button2 = (Button) ViewHelpers.findChildViewById(viewInflate, R.id.standartDiagButton);
            if (button2 != null) {
                i = R.id.personalDataTextView;
                TextView textView = (TextView) ViewHelpers.findChildViewById(viewInflate, R.id.personalDataTextView);
                if (textView != null) {
                    i = R.id.versionInfoTextView;
                    if (((TextView) ViewHelpers.findChildViewById(viewInflate, R.id.versionInfoTextView)) != null) {
                        this.binding = new ViewBindingHolder((ScrollView) viewInflate, button, button2, textView, 10);
                        return viewInflate;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone. onViewCreated must only run while a view
        // exists, or the non-null checks fail.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs only while a view exists, because binding is null outside the view lifetime and
        // checkNotNull would throw.
        Intrinsics.checkNotNullParameter(view, "view");
        ViewBindingHolder holder = this.binding;
        Intrinsics.checkNotNull(holder);
        // Variant 0 goes on the quick button, variant 1 on the standard button.
        DiagClickListener quickListener = new DiagClickListener(this, 0);
        ((Button) holder.first).setOnClickListener(quickListener);
        ViewBindingHolder holder2 = this.binding;
        Intrinsics.checkNotNull(holder2);
        DiagClickListener normalListener = new DiagClickListener(this, 1);
        ((Button) holder2.second).setOnClickListener(normalListener);
        String string = getString(R.string.quick_diag);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.quick_diag)");
        String string2 = getString(R.string.quick_diag_desc);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.quick_diag_desc)");
        ViewBindingHolder holder3 = this.binding;
        setTitleAndDescription(holder3 != null ? (Button) holder3.first : null, string, string2);
        String string3 = getString(R.string.normal_diag);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.normal_diag)");
        String string4 = getString(R.string.normal_diag_desc);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.normal_diag_desc)");
        ViewBindingHolder holder4 = this.binding;
        setTitleAndDescription(holder4 != null ? (Button) holder4.second : null, string3, string4);
        ViewBindingHolder holder5 = this.binding;
        Intrinsics.checkNotNull(holder5);
        TextView textView = (TextView) holder5.third;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.personalDataTextView");
        String string5 = getString(R.string.personal_data);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.personal_data)");
        String string6 = getString(R.string.personal_data_link);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.personal_data_link)");
        // Wraps the personal_data text in an anchor pointing at personal_data_link. 63 is
        // Html.FROM_HTML_MODE_COMPACT.
        textView.setText(Html.fromHtml("<a href='" + string6 + "'>" + string5 + "</a>", 63));
        // Without LinkMovementMethod the anchor would render but not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
