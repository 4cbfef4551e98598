/*
 * Result screen: a back button, the service name taken from the "id" argument, and a WebView
 * showing the "message" argument as HTML. onCreateView inflates fragment_result, verifies six
 * views and keeps the button, the name TextView and the WebView. onViewCreated attaches
 * BackClickListener variant 3, fills the name, then sets up the WebView with images on, a
 * transparent background and dark rendering where supported. The HTML is loaded only after that
 * setup.
 */
package ru.allavik.inetchecker.fragments;

import bindings.ViewBindingHolder;

import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import reflect.BoundaryCaster;

import listeners.BackClickListener;

import util.ViewHelpers;

import webkit.ConverterHolder;
import webkit.Feature;
import webkit.FrameworkSettings;
import webkit.WebFeatures;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import ru.allavik.inetchecker.R;

public final class ResultFragment extends Fragment {
    /**
     * Slots: first is the back button, second the service-name TextView, third the WebView. The
     * field is null outside the view lifetime.
     */
    public ViewBindingHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_result, container, false);
        // i records each id before its lookup so the exception names the first missing view.
        // serviceContainerLinearLayout, space_after_image and textView3 must exist but are not
        // kept.
        int i = R.id.backButton;
        Button button = (Button) ViewHelpers.findChildViewById(viewInflate, R.id.backButton);
        if (button != null) {
            i = R.id.selectedServiceNameTextView;
            TextView textView = (TextView) ViewHelpers.findChildViewById(viewInflate, R.id.selectedServiceNameTextView);
            if (textView != null) {
                i = R.id.serviceContainerLinearLayout;
                if (((LinearLayout) ViewHelpers.findChildViewById(viewInflate, R.id.serviceContainerLinearLayout)) != null) {
                    i = R.id.messageTextView;
                    // The view under the messageTextView id is cast to WebView, so the layout must
                    // declare a WebView there.
                    WebView webView = (WebView) ViewHelpers.findChildViewById(viewInflate, R.id.messageTextView);
                    if (webView != null) {
                        i = R.id.space_after_image;
                        if (((Space) ViewHelpers.findChildViewById(viewInflate, R.id.space_after_image)) != null) {
                            i = R.id.textView3;
                            if (((TextView) ViewHelpers.findChildViewById(viewInflate, R.id.textView3)) != null) {
                                this.binding = new ViewBindingHolder((ConstraintLayout) viewInflate, button, textView, webView, 11);
                                return viewInflate;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewBindingHolder holder = this.binding;
        Intrinsics.checkNotNull(holder);
        ((Button) holder.first).setOnClickListener(new BackClickListener(3, this));
        BaseBundle bundle = getArguments();
        // Without arguments both values are null. A null id leaves the name view empty, and a null
        // message is replaced below.
        String string = bundle != null ? bundle.getString("id") : null;
        String string2 = bundle != null ? bundle.getString("message") : null;
        ViewBindingHolder holder2 = this.binding;
        Intrinsics.checkNotNull(holder2);
        ((TextView) holder2.second).setText(string);
        if (string2 == null) {
            // A missing message shows the literal "!!!" as the page content.
            string2 = "!!!";
        }
        ViewBindingHolder holder3 = this.binding;
        Intrinsics.checkNotNull(holder3);
        WebView messageTextView = (WebView) holder3.third;
        Intrinsics.checkNotNullExpressionValue(messageTextView, "binding.messageTextView");
        messageTextView.getSettings().setLoadsImagesAutomatically(true);
        // Color 0 is fully transparent, so the layout behind the page shows through.
        messageTextView.setBackgroundColor(0);
        messageTextView.setBackgroundColor(0);
        // Lets the page follow the dark theme where the WebView supports it
        if (ViewHelpers.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings webSettings = messageTextView.getSettings();
            // Throws if the feature is reported as supported but the current WebView cannot
            // provide it.
            if (!WebFeatures.algorithmicDarkening.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) BoundaryCaster.castTo(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) ConverterHolder.INSTANCE.converter).convertSettings(webSettings)))
                    .setAlgorithmicDarkeningAllowed(true);
        } else if (ViewHelpers.isFeatureSupported("FORCE_DARK")) {
            WebSettings webSettings2 = messageTextView.getSettings();
            Feature feature = WebFeatures.forceDark;
            // The framework setting is used when available. Otherwise the call goes through the
            // WebView boundary interface, which throws when unsupported.
            if (feature.isSupportedByFramework()) {
                // 2 is WebSettings.FORCE_DARK_ON.
                FrameworkSettings.setForceDark(webSettings2, 2);
            } else {
                if (!feature.isSupportedByWebView()) {
                    throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                }
                ((WebSettingsBoundaryInterface) BoundaryCaster.castTo(WebSettingsBoundaryInterface.class,
                        ((WebkitToCompatConverterBoundaryInterface) ConverterHolder.INSTANCE.converter).convertSettings(webSettings2)))
                        .setForceDark(2);
            }
        }
        // Loaded last, so the image, background and dark-mode settings above already apply to this
        // page.
        messageTextView.loadData(string2, "text/html", "UTF-8");
    }
}
