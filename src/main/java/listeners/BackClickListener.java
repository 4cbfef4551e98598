/*
 * Pops the activity's navigation back stack on click. kind plays no part in what onClick does.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import navigation.ActionBarBase;

/**
 * The back button of a message or result screen (kind 0 no location, 1 no permission, 2 no Wi-Fi,
 * 3 result): it returns to the screen before.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    private final Fragment fragment;

    public BackClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // On the first destination, popBackStack returns false and the screen stays.
        ActionBarBase.findFragmentNavController(fragment).popBackStack();
    }
}
