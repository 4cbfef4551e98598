/*
 * Two helpers. One searches for an id below a root's direct children. The other maps a WebView
 * feature name to the shared Feature objects in WebFeatures.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

import webkit.Feature;
import webkit.WebFeatures;

public final class ViewHelpers {
    /** Finds the view with this id among root's descendants, root itself left out; null if none. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child searches that child and its whole subtree, so the first
            // match in child order wins and root's own id is never checked.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Whether the named WebView feature ("FORCE_DARK", "ALGORITHMIC_DARKENING") can be set here. */
    public static boolean isFeatureSupported(String name) {
        Feature feature = name.equals("FORCE_DARK") ? WebFeatures.forceDark
                : name.equals("ALGORITHMIC_DARKENING") ? WebFeatures.algorithmicDarkening : null;
        // An unknown name gives false. A known feature counts when either the device's SDK level
        // or the WebView provider supports it.
        return feature != null && (feature.isSupportedByFramework() || feature.isSupportedByWebView());
    }
}
