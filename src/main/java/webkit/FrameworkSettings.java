/*
 * Passes a force-dark mode straight to the framework WebSettings, with no level or feature check.
 */
package webkit;

import android.webkit.WebSettings;

public final class FrameworkSettings {
    /** Sets the framework's force-dark mode (API 29 on; 2 is on). */
    public static void setForceDark(WebSettings settings, int mode) {
        settings.setForceDark(mode);
    }
}
