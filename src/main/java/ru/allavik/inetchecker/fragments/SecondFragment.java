/*
 * Inflates the work screen and connects its two tap targets to the application's shared
 * NetworkReporter. Whether the answer is shown is read from the button's text. Before that, the
 * button starts a run; after it, the button pops back and a tap on the result text opens the
 * result screen with the site name and extra info. showState lets the run post phase text on the
 * UI thread.
 */
package ru.allavik.inetchecker.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import navigation.ActionBarBase;

import netcheck.NetworkReporter;

import ru.allavik.inetchecker.InetApplication;
import ru.allavik.inetchecker.R;

/**
 * Work screen: its button starts the diagnostic chosen on the start screen. Once the report's
 * answer is shown, the button reads "go to start" and returns there, and a tap on the answer opens
 * the result screen.
 */
public final class SecondFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NetworkReporter store = ((InetApplication) requireContext().getApplicationContext()).store;
        Button button = view.findViewById(R.id.button_speed_test);
        button.setOnClickListener(v -> {
            if (!answerShown(button)) {
                // The route choice made on the start screen comes back from the store here.
                store.start2(requireContext(), this, store.getRunTraceroute());
            } else {
                ActionBarBase.findFragmentNavController(this).popBackStack();
            }
        });
        view.findViewById(R.id.text_result).setOnClickListener(v -> {
            if (answerShown(button)) {
                Bundle arguments = new Bundle();
                // The result screen gets its data through these arguments, under the keys id and
                // message.
                arguments.putString("id", store.getSiteName());
                arguments.putString("message", store.getExtraInfo());
                ActionBarBase.findFragmentNavController(this).navigate(R.id.action_WorkFragment_to_ResultFragment, arguments);
            }
        });
    }

    private boolean answerShown(Button button) {
        // Compares against the localized string, so the check follows the current language.
        return button.getText().toString().equals(getString(R.string.go_to_start));
    }

    /** Shows the measurement's state; called from the worker thread. */
    public final void showState(String state) {
        Activity activity = getActivity();
        if (activity != null) {
            // Views may be touched only on the UI thread. The view is looked up there, and if it
            // is missing, for example after the screen has changed, nothing happens.
            activity.runOnUiThread(() -> {
                TextView view = activity.findViewById(R.id.text_state);
                if (view != null) {
                    view.setText(state);
                }
            });
        }
    }
}
