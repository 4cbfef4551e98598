/*
 * Forwards provider registration to the androidx SavedStateRegistry, which throws
 * IllegalArgumentException when the key is already registered.
 */
package savedstate;

import androidx.savedstate.SavedStateRegistry;

/** Registers state providers with the real saved-state registry. */
public final class StateRegistry {
    private final SavedStateRegistry registry;

    public StateRegistry(SavedStateRegistry registry) {
        this.registry = registry;
    }

    public void registerProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
