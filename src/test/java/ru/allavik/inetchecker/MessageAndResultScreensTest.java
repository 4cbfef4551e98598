/*
 * Tests the message screens and the result page. With Wi-Fi off, the standard diagnostic leads to
 * the No Wi-Fi screen, and a message argument replaces a screen's own text. Without arguments, the
 * result screen loads a fixed page with force dark turned on.
 */
package ru.allavik.inetchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.allavik.inetchecker.Screens.*;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.allavik.inetchecker.fragments.FirstFragment;

@RunWith(RobolectricTestRunner.class)
public class MessageAndResultScreensTest {
    @Test
    public void messageScreenShowsItsTextOrTheMessageArgumentAndGoesBackToStart() {
        MainActivity activity = start();
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        click(activity, R.id.standartDiagButton);
        assertEquals("Wi-Fi is off", text(activity, R.id.textView2));
        assertTrue(text(activity, R.id.messageTextView).startsWith("Turn on Wi-Fi"));
        click(activity, R.id.backButton);
        assertTrue(shown(activity) instanceof FirstFragment);
        Bundle arguments = new Bundle();
        arguments.putString("message", "Location is needed");
        nav(activity).navigate(R.id.action_FirstFragment_to_NoLocationFragment, arguments);
        // The return value is ignored; the call only idles the main looper, so the navigation has
        // run before the text is read.
        shown(activity);
        assertEquals("Location is needed", text(activity, R.id.messageTextView));
    }

    @Test
    public void withoutMessageTheResultScreenLoadsExclamationsWithForceDark() {
        MainActivity activity = start();
        nav(activity).navigate(R.id.ResultFragment, null);
        shown(activity);
        // The result screen's page reuses the messageTextView id, so it is looked up as a WebView.
        WebView page = activity.findViewById(R.id.messageTextView);
        assertEquals("!!!", shadowOf(page).getLastLoadData().data);
        assertEquals("text/html", shadowOf(page).getLastLoadData().mimeType);
        // 2 is the framework's force-dark "on" mode, which FrameworkSettings passes through
        // unchanged.
        assertEquals(2, page.getSettings().getForceDark());
    }
}
