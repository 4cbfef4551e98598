/*
 * Message screen with a back button. onCreateView inflates fragment_no_location, verifies three
 * views and keeps the button and message view in a MessageBinding. onViewCreated attaches
 * BackClickListener variant 0 and, when the arguments carry a "message" string, puts that string
 * in the message view.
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

public final class NoLocationFragment extends Fragment {
    /**
     * Holds the back button and message view between onCreateView and onDestroyView, and is null
     * otherwise.
     */
    public MessageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_no_location, container, false);
        // Tracks the id being looked up so the exception names whichever view is missing first.
        // textView2 is required but not kept.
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
        // Clearing the field means onViewCreated only works after a fresh onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MessageBinding messageBinding = this.binding;
        Intrinsics.checkNotNull(messageBinding);
        messageBinding.backButton.setOnClickListener(new BackClickListener(0, this));
        BaseBundle bundle = getArguments();
        // With no arguments or no "message" key, the message view keeps the text from the layout.
        String string = bundle != null ? bundle.getString("message") : null;
        if (string != null) {
            MessageBinding messageBinding2 = this.binding;
            Intrinsics.checkNotNull(messageBinding2);
            messageBinding2.messageView.setText(string);
        }
    }
}
