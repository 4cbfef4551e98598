/*
 * Keeps one shared instance, whose field fetches the WebView glue factory's converter when the
 * class is initialised.
 */
package webkit;

import androidx.webkit.internal.WebViewGlueCommunicator;

/** The WebView provider's converter of framework objects to its own, made on first use. */
public final class ConverterHolder {
    public static final ConverterHolder INSTANCE = new ConverterHolder();
    public final Object converter = WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter();
}
