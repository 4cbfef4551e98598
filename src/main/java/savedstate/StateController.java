/*
 * Wraps the given SavedStateRegistry in a StateRegistry once, when built, and exposes it.
 */
package savedstate;

import androidx.savedstate.SavedStateRegistry;

/** Holds an owner's saved-state registry. */
public final class StateController {
    public final StateRegistry registry;

    public StateController(SavedStateRegistry registry) {
        this.registry = new StateRegistry(registry);
    }
}
