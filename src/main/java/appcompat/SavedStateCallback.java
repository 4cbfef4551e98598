/*
 * Gives the saved-state registry a new, empty Bundle on each save, so no delegate data is kept
 * across a restore.
 */
package appcompat;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** Saves the compat delegate's part of the activity's state; the delegate keeps none, so it is empty. */
public final class SavedStateCallback implements SavedStateRegistry.SavedStateProvider {
    public SavedStateCallback(CompatActivity activity) {
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
