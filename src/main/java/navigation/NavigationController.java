/*
 * Navigates by pushing back-stack entries, then replacing the container's fragment with a new
 * instance of the top entry's class and telling every listener. The constructor reads the graph
 * and shows its start destination at once, while the listener list is still empty, so listeners
 * added later miss that first change. popBackStack pops only while another entry remains beneath.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import collections.RingDeque;

import java.util.ArrayList;
import java.util.List;

import navui.ActionBarDestinationListener;

import ru.allavik.inetchecker.R;

/**
 * Shows the graph's destinations in a container of the activity through its FragmentManager. It
 * keeps its own back stack and tells each listener of every change.
 */
public final class NavigationController {
    public final List<ActionBarDestinationListener> destinationListeners = new ArrayList<>();
    public final RingDeque<BackStackEntry> backStack = new RingDeque<>();
    private final FragmentActivity activity;
    private final int containerId;
    private final NavigationGraph graph;

    public NavigationController(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
        graph = new NavigationGraph(activity, R.xml.nav_graph);
        navigate(graph.startDestination, null);
    }

    public NavigationGraph getGraph() {
        return graph;
    }

    /** Opens the destination of an action id, or the destination with that id. */
    public void navigate(int id, Bundle arguments) {
        // An action id maps to its destination. Any id missing from actions maps to itself, so a
        // destination id works too.
        backStack.addLast(new BackStackEntry(graph.destinations.get(graph.actions.get(id, id)), arguments));
        show();
    }

    /** Goes back to the destination before the shown one; false when the shown one is the first. */
    public boolean popBackStack() {
        // With a single entry, the start screen stays and false is returned, for example when
        // going back from the start screen.
        if (backStack.size() < 2) {
            return false;
        }
        backStack.removeLast();
        show();
        return true;
    }

    private void show() {
        BackStackEntry entry = backStack.last();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), entry.destination.className);
        fragment.setArguments(entry.getArguments());
        // A new fragment instance is made on every show, including when going back, so the earlier
        // screen's view is built fresh.
        manager.beginTransaction().replace(containerId, fragment).commit();
        for (ActionBarDestinationListener listener : destinationListeners) {
            listener.onDestinationChanged(this, entry.destination, entry.getArguments());
        }
    }
}
