/*
 * Adapts an activity's platform action bar to ActionBarBase, sending title and up-arrow changes to
 * that bar and menu rebuilds to the activity.
 */
package appcompat;

import android.app.Activity;

import navigation.ActionBarBase;

/** The action bar of the window decor, which a theme with windowActionBar supplies. */
public final class DecorActionBar extends ActionBarBase {
    private final Activity activity;

    public DecorActionBar(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Fetches the platform bar on every call instead of holding a reference to it.
        activity.getActionBar().setTitle(title);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        activity.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void invalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }
}
