/*
 * Pairs a destination with the Bundle it was opened with. NavigationController passes both to the
 * fragment and to the destination listeners.
 */
package navigation;

import android.os.Bundle;

/** A destination on the back stack, with the arguments it was opened with. */
public final class BackStackEntry {
    public final Destination destination;
    private final Bundle arguments;

    public BackStackEntry(Destination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
