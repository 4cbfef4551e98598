/*
 * Tests the start screen. The diagnostic buttons show a larger title over a smaller description,
 * and the personal data text is a tappable link. setTitleAndDescription trims indentation. Each
 * failed check (Wi-Fi, location service, fine location permission) opens its own screen, and the
 * diagnostics screen opens once every check passes.
 */
package ru.allavik.inetchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.allavik.inetchecker.Screens.*;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.allavik.inetchecker.fragments.*;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Lists each RelativeSizeSpan as start-end, then x, then its factor, separated by spaces, so a
     * text's size layout can be compared as one string.
     */
    private static String spans(CharSequence text) {
        Spanned spanned = (Spanned) text;
        StringBuilder spans = new StringBuilder();
        for (RelativeSizeSpan span : spanned.getSpans(0, text.length(), RelativeSizeSpan.class)) {
            spans.append(spanned.getSpanStart(span) + "-" + spanned.getSpanEnd(span) + "x" + span.getSizeChange() + " ");
        }
        return spans.toString();
    }

    @Test
    public void buttonsShowTitleAndDescriptionAndTheLinkIsAnAnchor() {
        MainActivity activity = start();
        Button quick = activity.findViewById(R.id.quickDiagButton);
        assertEquals("Quick diagnostics\nWi-Fi, names and speed", quick.getText().toString());
        // "Quick diagnostics" is 17 characters and is scaled by 1.4. The newline sits at 17, so
        // the 22-character description spans 18 to 40 and is scaled by 0.9.
        assertEquals("0-17x1.4 18-40x0.9 ", spans(quick.getText()));
        assertTrue(text(activity, R.id.standartDiagButton).startsWith("Standard diagnostics\n"));
        TextView link = activity.findViewById(R.id.personalDataTextView);
        assertEquals("Personal data", link.getText().toString());
        // The text carries a URLSpan, and LinkMovementMethod is what makes that span respond to
        // taps.
        assertEquals("https://netmon.example/privacy", ((Spanned) link.getText()).getSpans(0, 1, URLSpan.class)[0].getURL());
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void textDropsCommonIndentAndBlankEndsButKeepsInnerBlankLines() {
        // The button needs only a context, so it is made outside any layout and given text
        // directly by the static helper.
        Button button = new Button(start());
        // "B" has no indent, so no line loses any; the blank inner line is kept and not measured.
        FirstFragment.setTitleAndDescription(button, "A\n\nB", "C");
        // Expected: ten spaces before A and before C, with the blank line and B left as given.
        assertEquals("          A\n\nB\n          C", button.getText().toString());
    }

    @Test
    public void eachDiagnosticOutcomeOpensItsScreen() {
        MainActivity activity = start();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Each step clears the previous failure, goes back to start and clicks again, so the
        // checks are seen in order: Wi-Fi, then location service, then the permission.
        wifi.setWifiEnabled(false);
        click(activity, R.id.quickDiagButton);
        assertTrue(shown(activity) instanceof NoWiFiFragment);
        click(activity, R.id.backButton);

        wifi.setWifiEnabled(true);
        shadowOf(location).setLocationEnabled(false);
        click(activity, R.id.quickDiagButton);
        assertTrue(shown(activity) instanceof NoLocationFragment);
        click(activity, R.id.backButton);

        shadowOf(location).setLocationEnabled(true);
        click(activity, R.id.standartDiagButton);
        // With location on but the permission not granted, the click requests only
        // ACCESS_FINE_LOCATION; the test then answers that request itself with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(shown(activity) instanceof NoPermFragment);
        click(activity, R.id.backButton);

        // Once the permission is granted, the standard run opens the diagnostics screen and turns
        // traceroute on in the application's store.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(activity, R.id.standartDiagButton);
        assertTrue(shown(activity) instanceof SecondFragment);
        assertTrue(((InetApplication) activity.getApplication()).store.getRunTraceroute());
    }
}
