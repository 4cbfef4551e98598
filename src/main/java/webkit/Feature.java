/*
 * Pairs the provider's ApiFeature with the SDK level from which the framework has the feature; the
 * two checks are independent, so callers combine them.
 */
package webkit;

import android.os.Build;

import androidx.webkit.internal.ApiFeature;

/** A WebView feature, there in the framework from an SDK level on, or given by the WebView provider. */
public final class Feature {
    private final ApiFeature feature;
    private final int frameworkSdk;

    public Feature(ApiFeature feature, int frameworkSdk) {
        this.feature = feature;
        this.frameworkSdk = frameworkSdk;
    }

    public boolean isSupportedByFramework() {
        // A frameworkSdk of Integer.MAX_VALUE never passes, because SDK_INT can't exceed it.
        return Build.VERSION.SDK_INT >= frameworkSdk;
    }

    public boolean isSupportedByWebView() {
        return feature.isSupportedByWebView();
    }
}
