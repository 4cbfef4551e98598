/*
 * Builds a FragmentActivity that gets its menu inflater from a CompatDelegate and offers a
 * StateController over its saved-state registry, plus a way to register context listeners.
 * getCompatDelegate is the only path to the delegate, so every caller shares one instance.
 */
package appcompat;

import android.view.MenuInflater;

import androidx.fragment.app.FragmentActivity;

import savedstate.StateController;

/** A FragmentActivity with a compat delegate that can make a Toolbar its action bar. */
public class CompatActivity extends FragmentActivity {
    public final StateController stateController = new StateController(getSavedStateRegistry());
    private CompatDelegate delegate;

    public void addContextListener(ContextReadyListener listener) {
        addOnContextAvailableListener(listener);
    }

    public CompatDelegate getCompatDelegate() {
        // Made on the first call and kept, so state set on the delegate outlives later calls.
        if (delegate == null) {
            delegate = new CompatDelegate(this);
        }
        return delegate;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getCompatDelegate().getMenuInflater();
    }
}
