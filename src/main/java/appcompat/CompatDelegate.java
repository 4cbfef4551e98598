/*
 * Holds the per-host action bar, window callback and menu inflater, which the activity, its
 * listeners and the navigation read and write through public fields. The host is typed Object, but
 * initDecorActionBar casts it to Activity and getMenuInflater casts it to Context, so those calls
 * need a host of that kind.
 */
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;

import navigation.ActionBarBase;

/** Holds its host's action bar, window callback and menu inflater. */
public final class CompatDelegate {
    public final Object host;
    public ActionBarBase actionBar;
    public MenuInflater menuInflater;
    /** The title of a host that is not an activity. */
    public CharSequence title;
    public WindowCallback windowCallback;

    public CompatDelegate(Object host) {
        this.host = host;
    }

    /** Gives an activity host the window decor's action bar when its theme supplies one. */
    public void initDecorActionBar() {
        Activity activity = (Activity) host;
        // Leaves any bar that is already installed in place, and makes nothing when the activity
        // has no platform action bar.
        if (actionBar == null && activity.getActionBar() != null) {
            actionBar = new DecorActionBar(activity);
        }
    }

    /** Builds the options menu again against the installed action bar. */
    public void invalidateMenu() {
        if (actionBar != null) {
            actionBar.invalidateOptionsMenu();
        }
    }

    public MenuInflater getMenuInflater() {
        if (menuInflater == null) {
            menuInflater = new MenuInflater((Context) host);
        }
        return menuInflater;
    }
}
