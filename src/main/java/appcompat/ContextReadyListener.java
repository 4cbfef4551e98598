/*
 * When the context becomes available, wraps the activity window's current callback in a
 * WindowCallback, stores it on the delegate and installs it on the window, so an action bar can
 * later supply panel views.
 */
package appcompat;

import android.content.Context;
import android.view.Window;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Once the activity has its context, routes its window's callbacks through the delegate. */
public final class ContextReadyListener implements OnContextAvailableListener {
    private final CompatActivity activity;

    public ContextReadyListener(CompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Window window = activity.getWindow();
        CompatDelegate delegate = activity.getCompatDelegate();
        // The wrapper keeps the old callback, so events it does not handle still reach the
        // original one.
        delegate.windowCallback = new WindowCallback(window.getCallback());
        window.setCallback(delegate.windowCallback);
    }
}
