/*
 * Adapts a Toolbar to ActionBarBase: title and up arrow go straight to the toolbar, and the
 * options menu is filled by asking the shared WindowCallback to create and prepare the options
 * panel. Item clicks on the toolbar go back to that callback as options-panel selections.
 */
package appcompat;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import java.util.function.IntFunction;

import navigation.ActionBarBase;

/**
 * A Toolbar as action bar: it shows the title and the up arrow, and holds the options menu that
 * the window callback builds and whose items go back to it.
 */
public final class ToolbarActionBarImpl extends ActionBarBase {
    private final Toolbar toolbar;
    private final WindowCallback windowCallback;
    /** Gives the window's options panel an empty view, since the toolbar shows that menu. */
    public final IntFunction<View> menuCallback;

    public ToolbarActionBarImpl(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
        // Only the options panel gets a view. Other features get null, which makes WindowCallback
        // fall back to the wrapped callback.
        menuCallback = featureId -> featureId == Window.FEATURE_OPTIONS_PANEL ? new View(toolbar.getContext()) : null;
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(item -> windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
    }

    @Override
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        // A null icon removes the navigation icon, which hides the up arrow.
        toolbar.setNavigationIcon(showHomeAsUp ? AppCompatResources.getDrawable(toolbar.getContext(),
                androidx.appcompat.R.drawable.abc_ic_ab_back_material) : null);
    }

    @Override
    public void invalidateOptionsMenu() {
        Menu menu = toolbar.getMenu();
        // Clearing first keeps items from an earlier build from piling up.
        menu.clear();
        if (!windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            // If either step declines, the menu is emptied again so that no half-built menu is
            // shown.
            menu.clear();
        }
    }
}
