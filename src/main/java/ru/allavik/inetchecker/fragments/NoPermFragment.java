/*
 * Message screen with a back button. fragment_no_perm is inflated and checked for the back button,
 * textView2 and messageTextView, and the first and last are kept in a MessageBinding. After
 * creation the back button gets BackClickListener variant 1, and an optional "message" argument
 * replaces the message view's text.
 */
package ru.allavik.inetchecker.fragments;

import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import databinding.MessageBinding;

import listeners.BackClickListener;

import util.ViewHelpers;

import ru.allavik.inetchecker.R;

public final class NoPermFragment extends Fragment {
    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    public MessageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_no_perm, container, false);
        // i always holds the id of the view being looked up, so a missing one is named in the
        // exception. textView2 is checked but not stored.
        int i = R.id.backButton;
        Button button = (Button) ViewHelpers.findChildViewById(viewInflate, R.id.backButton);
        if (button != null) {
            i = R.id.textView2;
            if (((TextView) ViewHelpers.findChildViewById(viewInflate, R.id.textView2)) != null) {
                i = R.id.messageTextView;
                TextView textView = (TextView) ViewHelpers.findChildViewById(viewInflate, R.id.messageTextView);
                if (textView != null) {
                    this.binding = new MessageBinding((ConstraintLayout) viewInflate, button, textView);
                    return viewInflate;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references together with the view, so nothing retains the old layout.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MessageBinding messageBinding = this.binding;
        Intrinsics.checkNotNull(messageBinding);
        messageBinding.backButton.setOnClickListener(new BackClickListener(1, this));
        BaseBundle bundle = getArguments();
        // A missing bundle and a missing key are handled the same way: the text set in the layout
        // stays.
        String string = bundle != null ? bundle.getString("message") : null;
        if (string != null) {
            MessageBinding messageBinding2 = this.binding;
            Intrinsics.checkNotNull(messageBinding2);
            messageBinding2.messageView.setText(string);
        }
    }
}
