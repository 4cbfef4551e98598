/*
 * Robolectric tests of the main activity's toolbar and back stack. They check that the start
 * screen has its title, no up arrow and a Settings item, that the title and arrow follow navigate
 * and popBackStack, and that the stack keeps each entry's arguments and refuses to pop its first
 * entry. Each test starts a fresh activity through Screens and reads the shown fragment only after
 * the main looper has been idled.
 */
package ru.allavik.inetchecker;

import static org.junit.Assert.*;
import static ru.allavik.inetchecker.Screens.*;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import navigation.NavigationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.allavik.inetchecker.fragments.FirstFragment;
import ru.allavik.inetchecker.fragments.NoWiFiFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheStartScreenUnderTheToolbarWithSettings() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(shown(activity) instanceof FirstFragment);
        assertEquals("Network check", toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());
        assertEquals("Settings", toolbar.getMenu().findItem(R.id.action_settings).getTitle().toString());
        // The action reports that it was handled, yet the title stays the same and the stack still
        // holds one entry, so Settings opens no new destination.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        assertEquals("Network check", toolbar.getTitle().toString());
        assertEquals(1, nav(activity).backStack.size());
    }

    @Test
    public void titleAndUpArrowFollowNavigationAndPopping() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Navigating by action id pushes a second entry, and that second entry is what gives the
        // toolbar its up arrow.
        nav(activity).navigate(R.id.action_FirstFragment_to_NoWiFiFragment, null);
        assertTrue(shown(activity) instanceof NoWiFiFragment);
        assertEquals("No Wi-Fi", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(nav(activity).popBackStack());
        assertTrue(shown(activity) instanceof FirstFragment);
        assertEquals("Network check", toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());
    }

    @Test
    public void backStackKeepsArgumentsAndNeverPopsItsFirstEntry() {
        MainActivity activity = start();
        NavigationController controller = nav(activity);
        // With only the start entry on the stack, popBackStack returns false and leaves that entry
        // in place.
        assertFalse(controller.popBackStack());
        Bundle arguments = new Bundle();
        arguments.putString("message", "m");
        controller.navigate(R.id.NoPermFragment, arguments);
        controller.navigate(R.id.NoWiFiFragment, null);
        controller.popBackStack();
        // After NoWiFi is popped, the NoPerm entry is on top again, and its recreated fragment
        // still gets the message Bundle passed to navigate.
        assertEquals(R.id.NoPermFragment, controller.backStack.last().destination.id);
        assertEquals("m", shown(activity).getArguments().getString("message"));
    }
}
