/*
 * Runs one diagnostic on the calling thread, writing every result into the NetworkReporter and
 * showing phase numbers on the work screen. It first resets the reporter's results, then fills in
 * the Wi-Fi info, the name checks, the download timing and, if asked, the route hops, stopping at
 * the first exception. The report is sent in every case, with whatever was gathered before any
 * failure.
 */
package netcheck;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.allavik.inetchecker.R;
import ru.allavik.inetchecker.fragments.SecondFragment;

/**
 * A diagnostic run: Wi-Fi, the server check, name checks (URLs by name, and by the addresses that
 * the server finds for the host names), a timed download, the route when asked; then the report.
 */
public final class SpeedTestTask implements Runnable {
    private final NetworkReporter reporter;
    private final Context context;
    private final boolean runTraceroute;

    public SpeedTestTask(NetworkReporter reporter, Context context, boolean runTraceroute) {
        this.reporter = reporter;
        this.context = context;
        this.runTraceroute = runTraceroute;
    }

    @Override
    public void run() {
        NetworkReporter r = reporter;
        // Clearing first keeps the results of an earlier run out of this report.
        r.getDnsResults().clear();
        r.getMtrResults().clear();
        r.setSiteName(null);
        r.setExtraInfo(null);
        try {
            showPhase(r.getPhaseOne());
            WifiManager wifi = r.getWifiManager();
            r.setWifiInfo(wifi.getConnectionInfo());
            r.setScanResults(wifi.getScanResults());
            r.getDnsResults().put(r.getCheckUrl(), NetworkReporter.pingHost(r.getCheckUrl()));
            JsonHttpClient client = new JsonHttpClient();
            // The host names go up as a JSON array, and the answer has to be a JSON array of
            // strings.
            r.setDnsAddresses(strings(client.post(r.getDnsUrl(), new JSONArray(r.getHostNames()).toString())));
            for (String[] urls : new String[][] {r.getHttpUrls(), r.getDnsAddresses()}) {
                for (String url : urls) {
                    r.getDnsResults().put(url, NetworkReporter.pingHost(url));
                }
            }
            showPhase(r.getPhaseTwo());
            // startTime first holds the moment before the request and is then overwritten with the
            // elapsed milliseconds. For example, 1000 and then 1350 gives 350.
            r.setStartTime(System.currentTimeMillis());
            JSONObject speed = new JSONObject(client.post(r.getSpeedUrl(), "{}"));
            r.setStartTime(System.currentTimeMillis() - r.getStartTime());
            r.setSiteName(speed.getString("name"));
            r.setExtraInfo(speed.getString("info"));
            if (runTraceroute) {
                r.setTracerouteHops(strings(client.post(r.getMtrUrl(), "{}")));
                for (String hop : r.getTracerouteHops()) {
                    // Each hop gets at most one second to answer.
                    r.getMtrResults().put(hop, InetAddress.getByName(hop).isReachable(1000));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        r.sendReport(context);
    }

    private void showPhase(int phase) {
        SecondFragment fragment = reporter.getResultFragment();
        // The work screen may be gone, and then the phase is not shown.
        if (fragment != null) {
            fragment.showState(context.getString(R.string.state_phase, phase));
        }
    }

    private static String[] strings(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        String[] items = new String[array.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = array.getString(i);
        }
        return items;
    }
}
