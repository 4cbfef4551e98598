/*
 * On each destination change, sets the delegate's action bar title to the destination label. It
 * shows the up arrow unless the destination id is among the top-level ids held in the
 * configuration's first field.
 */
package navui;

import android.os.Bundle;

import appcompat.CompatActivity;

import holders.Holder;

import java.util.Set;

import navigation.ActionBarBase;
import navigation.Destination;
import navigation.NavigationController;

/**
 * Keeps the activity's action bar in step with the shown destination: its label as title, and the
 * up arrow on destinations outside the configuration's top-level set.
 */
public final class ActionBarDestinationListener {
    private final CompatActivity activity;
    private final Holder configuration;

    public ActionBarDestinationListener(CompatActivity activity, Holder configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    public void onDestinationChanged(NavigationController controller, Destination destination, Bundle arguments) {
        // The bar is read at each change, so whichever bar the delegate holds at that moment is
        // the one updated.
        ActionBarBase actionBar = activity.getCompatDelegate().actionBar;
        actionBar.setTitle(destination.label);
        actionBar.setDisplayHomeAsUpEnabled(!((Set<?>) configuration.first).contains(destination.id));
    }
}
