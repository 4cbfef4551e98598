/*
 * Drives whole diagnostic runs against the local NetmonServer and checks the report it receives.
 * setUp fakes a Wi-Fi connection, two scan results and the location permission. run then clicks a
 * diagnostic and the speed-test button, polls until the result text appears and returns the new
 * report. Other tests check channel numbers, pingHost's return values and a report sent straight
 * from a NetworkReporter.
 */
package ru.allavik.inetchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.allavik.inetchecker.Screens.*;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Arrays;

import netcheck.NetworkReporter;

import netmon.NetmonServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import ru.allavik.inetchecker.fragments.*;

import wifiutil.ChannelUtils;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private MainActivity activity;

    /**
     * Makes a scan entry with a fixed BSSID, empty capabilities and -60 dBm, and also sets its
     * wifiSsid field by reflection from the name's bytes.
     */
    private static ScanResult scanResult(String ssid, int frequency) {
        ScanResult result = ShadowScanResult.newInstance(ssid, "00:11:22:33:44:55", "", -60, frequency);
        ReflectionHelpers.setField(result, "wifiSsid", WifiSsid.fromBytes(ssid.getBytes()));
        return result;
    }

    @Before
    public void setUp() throws Exception {
        // start returns at once when the server is already running, so all tests in the JVM share
        // one server and one reports list.
        NetmonServer.start();
        activity = start();
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home"); // WifiInfo gives it back as "\"Home\""
        shadowOf(info).setFrequency(5180);
        shadowOf(info).setLinkSpeed(300);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("Home", 5180), scanResult("Other", 2437)));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the chosen diagnostic from the start screen and gives the report that the server got. */
    private JSONObject run(int diagButton) throws Exception {
        click(activity, diagButton);
        // Counting first lets this run's report be read by index, even when earlier tests have
        // already added reports to the shared list.
        int before = NetmonServer.reports.size();
        click(activity, R.id.button_speed_test);
        // Up to 400 rounds of 50 ms, about 20 seconds. Sleeping lets the network work on other
        // threads go on, and idling runs the UI updates that work posts.
        for (int i = 0; i < 400 && text(activity, R.id.text_result).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Go to start", text(activity, R.id.button_speed_test));
        return NetmonServer.reports.get(before);
    }

    @Test
    public void standardRunReportsWifiNamesSpeedAndTraceThenGoesToStart() throws Exception {
        JSONObject report = run(R.id.standartDiagButton);
        // The device's net comes out as Home, without the quotes WifiInfo adds, and 5180 MHz gives
        // channel 36. The scanned Other keeps its quotes, and 2437 MHz gives channel 6.
        assertEquals("{\"net\":\"Home\",\"ch\":36,\"speed\":300}", new JSONObject(report.getJSONObject("device"), new String[] {"net", "ch", "speed"}).toString());
        assertEquals("{\"net\":\"\\\"Other\\\"\",\"ch\":6}", new JSONObject(report.getJSONArray("wifi").getJSONObject(1), new String[] {"net", "ch"}).toString());
        assertTrue(report.getJSONObject("dns").getBoolean("https://netmon.example:9943/check/"));
        assertFalse(report.getJSONObject("dns").getBoolean("https://ya.ru"));
        assertEquals("netmon.example:9943", report.getJSONObject("speed").getString("name"));
        assertTrue(report.getJSONObject("mtr").getBoolean("127.0.0.1"));
        // The ID is matched loosely because the server numbers reports by the size of its shared
        // list.
        assertTrue(text(activity, R.id.text_result).matches("Report received\nID: \\d+\nWi-Fi Home on channel 36, 2 networks seen, 1 hops traced"));
        click(activity, R.id.button_speed_test);
        assertTrue(shown(activity) instanceof FirstFragment);
    }

    @Test
    public void quickRunSkipsTheTraceAndItsAnswerOpensTheResult() throws Exception {
        assertFalse(run(R.id.quickDiagButton).has("mtr"));
        // Tapping the result text opens the result screen with the speed answer's name and info;
        // the info's h3 heading is the Host header the server saw.
        click(activity, R.id.text_result);
        assertEquals("netmon.example:9943", text(activity, R.id.selectedServiceNameTextView));
        WebView page = activity.findViewById(R.id.messageTextView);
        assertTrue(shadowOf(page).getLastLoadData().data.startsWith("<h3>netmon.example:9943</h3>"));
        click(activity, R.id.backButton);
        assertTrue(shown(activity) instanceof SecondFragment);
    }

    @Test
    public void channelOfEachBand() {
        assertEquals(14, ChannelUtils.channelOf(2484));
        assertEquals(6, ChannelUtils.channelOf(2437));
        assertEquals(165, ChannelUtils.channelOf(5825));
        assertEquals(233, ChannelUtils.channelOf(7115));
        assertEquals(-1, ChannelUtils.channelOf(3000));
    }

    @Test
    public void pingHostGivesStatusZeroOnFailureAndMinusOneForABadUrl() {
        // pingHost returns the HTTP status of a server it reaches, here 404 for an unknown path.
        // It returns 0 when the request fails and -1 for a string that is not a URL.
        assertEquals(404, NetworkReporter.pingHost("https://netmon.example:9943/none/"));
        assertEquals(0, NetworkReporter.pingHost("https://unknown.example/"));
        assertEquals(-1, NetworkReporter.pingHost("not a url"));
    }

    @Test
    public void reportLeavesOutUnknownLinkAndEmptyTraceAndShowsErrorWhenTheServerFails() throws Exception {
        // The reporter is wired by hand to the shown WorkFragment, cast to SecondFragment, so
        // sendReport has a screen to write to without a diagnostic run.
        nav(activity).navigate(R.id.WorkFragment, null);
        NetworkReporter reporter = new NetworkReporter();
        reporter.setResultFragment((SecondFragment) shown(activity));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setLinkSpeed(-1);
        reporter.setWifiInfo(info);
        reporter.getDnsResults().put("a", 200.0);
        reporter.getDnsResults().put("b", 0);
        int before = NetmonServer.reports.size();
        reporter.sendReport(activity);
        JSONObject report = NetmonServer.reports.get(before);
        // With link speed -1 and nothing else set, the device object holds only model; a DNS time
        // of 200.0 becomes true and 0 becomes false.
        assertEquals("[\"model\"]", report.getJSONObject("device").names().toString());
        assertEquals("{\"a\":true,\"b\":false}", report.getJSONObject("dns").toString());
        assertFalse(report.has("mtr"));
        // Without scan results the stand-in can't make its text and answers 400.
        assertEquals("Report received\nID: 0\nError", text(activity, R.id.text_result));
    }
}
