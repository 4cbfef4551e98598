/*
 * Shared Feature objects for the two dark-mode settings, looked up by name in
 * ViewHelpers.isFeatureSupported.
 */
package webkit;

import androidx.webkit.internal.WebViewFeatureInternal;

/**
 * The result screen's dark-mode features. Its algorithmic darkening is set through the WebView
 * provider alone, so no framework level counts for it.
 */
public final class WebFeatures {
    /**
     * Integer.MAX_VALUE makes isSupportedByFramework false on every device.
     */
    public static final Feature algorithmicDarkening = new Feature(WebViewFeatureInternal.ALGORITHMIC_DARKENING, Integer.MAX_VALUE);
    public static final Feature forceDark = new Feature(WebViewFeatureInternal.FORCE_DARK, 29);
}
