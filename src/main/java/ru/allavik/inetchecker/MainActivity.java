/*
 * Sets up the main screen: the activity layout is inflated, its toolbar becomes the support action
 * bar, and the action bar is tied to the navigation controller through a destination listener. The
 * constructor registers a saved-state provider and a context-ready listener before any lifecycle
 * call. The options menu comes from menu_main, and its settings item is consumed without further
 * action.
 */
package ru.allavik.inetchecker;

import holders.Holder;

import kotlin.jvm.internal.Intrinsics;

import navigation.ActionBarBase;
import navigation.BackStackEntry;
import navigation.NavigationController;
import navigation.NavigationGraph;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import appcompat.CompatActivity;
import appcompat.CompatDelegate;
import appcompat.ContextReadyListener;
import appcompat.DecorActionBar;
import appcompat.SavedStateCallback;
import appcompat.ToolbarActionBarImpl;

import savedstate.StateRegistry;

import collections.RingDeque;

import netcheck.ConstantKey;

import navui.ActionBarDestinationListener;

import util.ViewHelpers;

import java.util.HashSet;

public final class MainActivity extends CompatActivity {
    /**
     * Set in onCreate to a Holder of the top-level destination ids, which is only the graph's
     * start destination, plus a ConstantKey, and shared with the destination listener.
     */
    public Holder appBarConfiguration;
    /**
     * Set in onCreate. Its second slot is the toolbar that is installed as the support action bar.
     */
    public Holder binding;

    /**
     * Registration happens in the constructor, so the provider under "androidx:appcompat" and the
     * context listener are in place before onCreate runs.
     */
    public MainActivity() {
        ((StateRegistry) stateController.registry).registerProvider("androidx:appcompat", new SavedStateCallback(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root is handed to setContentView a
        // few lines later.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        MaterialToolbar toolbar = (MaterialToolbar) ViewHelpers.findChildViewById(view, R.id.toolbar);
        // A layout without the toolbar fails fast, with an exception that names the missing
        // resource.
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(R.id.toolbar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Assumes the root of activity_main is a CoordinatorLayout; any other root type throws
        // ClassCastException.
        CoordinatorLayout layout = (CoordinatorLayout) view;
        this.binding = new Holder(27, toolbar, layout);
        setContentView(layout);
        Holder binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Installs the binding's toolbar as the support action bar
        CompatDelegate delegate = (CompatDelegate) getCompatDelegate();
        // The toolbar is installed only when the delegate's host is an Activity; otherwise the
        // whole block is skipped.
        if (delegate.host instanceof Activity) {
            delegate.initDecorActionBar();
            ActionBarBase actionBar = delegate.actionBar;
            // A window-decor action bar cannot coexist with a toolbar bar, so the theme must
            // disable the decor bar.
            if (actionBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The cached menu inflater and the old action bar are dropped before the replacement
            // is created.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.destroy();
            }
            delegate.actionBar = null;
            Toolbar supportToolbar = (MaterialToolbar) binding.second;
            if (supportToolbar != null) {
                Object host = delegate.host;
                // Title source: the Activity's own title when the host is an Activity, otherwise
                // delegate.title.
                ToolbarActionBarImpl toolbarBar = new ToolbarActionBarImpl(supportToolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                // Routes window menu callbacks to the new toolbar bar. With no toolbar, the
                // callback is cleared instead.
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                supportToolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu for the newly installed bar.
            delegate.invalidateMenu();
        }
        // Connects the action bar to the navigation graph
        NavigationController navController = ActionBarBase.findNavController(this);
        NavigationGraph graph = navController.getGraph();
        HashSet roots = new HashSet<>();
        // Only the graph's start destination counts as top level.
        roots.add(ActionBarBase.findStartDestination(graph).id);
        ConstantKey constantKey = new ConstantKey();
        Holder configuration = appBarConfiguration = new Holder(roots, constantKey);
        ActionBarDestinationListener listener = new ActionBarDestinationListener(this, configuration);
        navController.destinationListeners.add(listener);
        RingDeque backStack = navController.backStack;
        // Replays the current top of the back stack to the new listener so that it starts in step
        // with the screen already shown. With an empty stack it waits for the first change.
        if (!backStack.isEmpty()) {
            BackStackEntry entry = (BackStackEntry) backStack.last();
            listener.onDestinationChanged(navController, entry.destination, entry.getArguments());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The settings item is reported as handled but triggers nothing. Every other item goes to
        // the superclass.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
