/*
 * Defines the action bar operations that the navigation drives, plus static helpers that find an
 * activity's single NavigationController. The controller is stored as the tag of the nav host
 * view, so every fragment of the activity reaches the same instance.
 */
package navigation;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ru.allavik.inetchecker.R;

/**
 * An action bar that the navigation keeps in step, and where an activity and its fragments find
 * their navigation.
 */
public abstract class ActionBarBase {
    public abstract void setTitle(CharSequence title);

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    /** Builds the options menu again. */
    public abstract void invalidateOptionsMenu();

    /** Lets go of what the bar holds when it is replaced; the bars here hold nothing. */
    public void destroy() {
    }

    /** The activity's controller, made on first use, which then shows the graph's start screen. */
    public static NavigationController findNavController(Activity activity) {
        View host = activity.findViewById(R.id.nav_host_fragment_content_main);
        // An empty tag means no controller exists yet. Making one navigates to the start
        // destination, so that happens once per host view.
        if (host.getTag() == null) {
            host.setTag(new NavigationController((FragmentActivity) activity, host.getId()));
        }
        return (NavigationController) host.getTag();
    }

    public static NavigationController findFragmentNavController(Fragment fragment) {
        return findNavController(fragment.requireActivity());
    }

    public static Destination findStartDestination(NavigationGraph graph) {
        // Gives null when the graph has no destination with the start id.
        return graph.destinations.get(graph.startDestination);
    }
}
