/*
 * Gathers the results of a network check and reports them to a server. start2 stores the device's
 * Android ID, the Wi-Fi manager and the result fragment, then starts SpeedTestTask on a new thread
 * with this reporter. The wifiInfo, scan, DNS, speed and trace fields are filled outside this
 * class. sendReport reads them into one JSON object, posts it to resultUrl, and hands the returned
 * number and text to ResultRunnable on the UI thread. pingHost is a separate static helper that
 * returns an HTTP status code.
 */
package netcheck

import wifiutil.ChannelUtils
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import ru.allavik.inetchecker.R
import ru.allavik.inetchecker.fragments.SecondFragment

class NetworkReporter {

    val checkUrl = "https://netmon.example:9943/check/"
    val resultUrl = "https://netmon.example:9943/result/"
    val dnsUrl = "https://netmon.example:9943/dns/"
    val speedUrl = "https://netmon.example:9943/speed/"
    val mtrUrl = "https://netmon.example:9943/mtr/"
    var dnsAddresses : Array<String> = arrayOf()
    val httpUrls : Array<String> = arrayOf("https://ya.ru", "https://mail.ru")
    var tracerouteHops: Array<String> = arrayOf()

    val hostNames : Array<String> = arrayOf("ya.ru", "mail.ru")

    var scanResults: MutableList<ScanResult>? = null
    var androidId: String? = null
    var wifiManager: WifiManager? = null
    var wifiInfo: WifiInfo? = null
    var resultFragment: SecondFragment? = null
    // The start screen's choice for the work screen: true for the standard run with the trace.
    var runTraceroute = false
    /**
     * When the report is built, each value is truncated to an int and compared with 200. Only a
     * stored code of exactly 200 is reported as true.
     */
    val dnsResults = HashMap<String, Number>()
    var siteName: String? = null
    var startTime: Long = 0
    var extraInfo: String? = null
    /**
     * A concurrent map lets entries be added from another thread while sendReport iterates over
     * it.
     */
    val mtrResults = ConcurrentHashMap<String, Any>()

    val phaseOne = 1
    val phaseTwo = 2

    companion object {

        /**
         * Returns the HTTP status code of a GET request to [host],
         * 0 if the request failed, or -1 if it could not be prepared.
         */
        @JvmStatic
        fun pingHost(host: String): Int {
            // A malformed host makes Request.Builder.url throw, which the outer catch turns into
            // -1. A network failure during the call is caught by the inner catch and returns 0.
            try {
                Log.d("SendReport", "test connect to $host")
                val client = JsonHttpClient()
                val request: Request = Request.Builder().url(host).build()
                var httpCode = 0
                try {
                    // execute is synchronous and blocks the calling thread until the response
                    // arrives.
                    httpCode = client.client.newCall(request).execute().code
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return httpCode
            } catch (ex: Exception) {
                Log.w("SendReport", "error connect to $host")
            }
            return -1
        }
    }


    fun sendReport(context: Context) {
        resultFragment?.let {
            it.showState(context.getString(R.string.state_finish))
        }
        val json = JSONObject()
        wifiInfo?.let { info->
            val sDevice = JSONObject()
            sDevice.put("model", Build.MODEL)
            sDevice.put("id", androidId)
            // WifiInfo reports a negative link speed when there is no connection. In that case the
            // device object carries only the model and id.
            if (info.linkSpeed >= 0) {
                var ssid = info.ssid
                // The platform wraps UTF-8 SSIDs in quotes, so "\"Home\"" becomes Home before it
                // is sent.
                if (ssid.startsWith("\"") && ssid.endsWith("\""))
                    ssid = ssid.substring(1, ssid.length - 1)
                val freq = info.frequency
                val dbm = info.rssi
                val speed = info.linkSpeed
                val channel = ChannelUtils.channelOf(freq)
                sDevice.put("net", ssid)
                sDevice.put("freq", freq)
                sDevice.put("dbm", dbm)
                sDevice.put("speed", speed)
                sDevice.put("ch", channel)
            }
            json.put("device", sDevice)
        }
        scanResults?.let { results ->
            val sWifi = JSONArray()
            for (res in results) {
                if (res == null)
                    continue
                val item = JSONObject()
                val ssidString = if (Build.VERSION.SDK_INT >= 33) {
                    res.wifiSsid.toString()
                } else res.SSID
                val freq = res.frequency
                val dbm = res.level
                val channel = ChannelUtils.channelOf(freq)
                item.put("net", ssidString)
                item.put("freq", freq)
                item.put("dbm", dbm)
                item.put("ch", channel)
                sWifi.put(item)
            }
            json.put("wifi", sWifi)
        }

        val sDns = JSONObject()
        for ((key, value) in dnsResults) {
            // A code of 200 becomes true. A code of 404, or 0 from a failed request, becomes
            // false.
            sDns.put(key, value.toInt() == 200)
        }
        json.put("dns", sDns)

        val speed = JSONObject()
        speed.put("name", siteName)
        speed.put("time", startTime)
        json.put("speed", speed)

        // The mtr key is left out entirely when there are no trace results, while dns and speed
        // are always present.
        if(mtrResults.isNotEmpty()) {
            val sMtr = JSONObject()
            for ((ip, data) in mtrResults) {
                sMtr.put(ip, data)
            }
            json.put("mtr", sMtr)
        }

        // send access point report
        val jsonString = json.toString()
        // These defaults are what the user sees if the post or the parsing fails. If "number"
        // parses but "text" is missing, the real ID is shown with the text "Error".
        var resultId = "0"
        var resultText = "Error"
        try {
            val result = JsonHttpClient().post(resultUrl, jsonString)

            val jResult = JSONObject(result)
            resultId = jResult.getString("number")
            resultText = jResult.getString("text")
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
        // Copying the field to a local keeps the fragment that was checked for null and the
        // fragment that is used the same, even if the field is reassigned.
        val f = resultFragment
        f?.let {
            f.activity?.let {
                // Views may only be changed on the UI thread, so the update is posted there. If
                // the fragment has no activity, nothing is shown.
                it.runOnUiThread(ResultRunnable(resultId, resultText, f))
            }
        }
    }

    /**
     * Relabels the speed-test button to lead back to start, and fills the result view with the
     * report heading, the ID and the server's text.
     */
    class ResultRunnable(private val id: String, private val text: String, private val fragment: Fragment):
        Runnable {

        override fun run() {
            // The fragment can detach between posting and running, so its activity is fetched
            // again here.
            val act = fragment.activity
            act?.let { act
                val button = act.findViewById<Button>(R.id.button_speed_test)
                val viewText = act.findViewById<TextView>(R.id.text_result)
                button.text = act.getString(R.string.go_to_start)
                val result = act.getString(R.string.network_report_result) + "\nID: $id\n${text}"
                viewText.text = result
            }
        }

    }

    fun start2(context: Context, resultFragment: SecondFragment?, runTraceroute: Boolean)
    {
        androidId = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID);

        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.resultFragment = resultFragment

        // start2 returns immediately. The task gets this reporter, so the shared fields are filled
        // on that thread, and the runTraceroute argument goes to the task rather than into the
        // field.
        val mainLoopThread = Thread(SpeedTestTask(this, context, runTraceroute))
        mainLoopThread.start()
    }
}
