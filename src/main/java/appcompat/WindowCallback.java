/*
 * Wraps a window's callback so that an installed action bar can supply panel views, while every
 * other callback goes to the wrapped one.
 */
package appcompat;

import android.view.View;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.function.IntFunction;

/** The activity's window callback, through which an action bar can take a panel's view. */
public final class WindowCallback extends WindowCallbackWrapper {
    public IntFunction<View> actionBarCallback;

    public WindowCallback(Window.Callback wrapped) {
        super(wrapped);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // When no function is set or it returns null, the wrapped callback decides.
        View view = actionBarCallback != null ? actionBarCallback.apply(featureId) : null;
        return view != null ? view : super.onCreatePanelView(featureId);
    }
}
