/*
 * Helpers shared by the Robolectric tests for starting the activity, reaching its navigation
 * controller, reading views and clicking. shown and click idle the main looper, so posted fragment
 * transactions and click handlers finish before any assertion. text reads a view without idling.
 */
package ru.allavik.inetchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import navigation.ActionBarBase;
import navigation.NavigationController;

import org.robolectric.Robolectric;

/** Starts the app as the host does and reads what it shows. */
final class Screens {
    static MainActivity start() {
        // setup takes the activity through create, start and resume, so its views and first
        // fragment exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static NavigationController nav(MainActivity activity) {
        return ActionBarBase.findNavController(activity);
    }

    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Gives whichever fragment currently sits in the main content container, which is the
        // screen that navigation last showed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
