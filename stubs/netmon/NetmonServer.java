/*
 * This stub runs an HTTPS server on loopback port 9943, once per JVM, with its key loaded from the
 * file that javax.net.ssl.trustStore names. It answers by path: /check/, /dns/, /speed/, /mtr/ and
 * /result/, and it records each posted report in reports. Unknown paths get 404, and JSON that
 * fails to parse gets 400 with the parser's message.
 */
package netmon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server (https://netmon.example:9943), which can't be had here: it
 * answers each URL the app calls from the request. stubs/hosts and the trust store find it.
 */
public final class NetmonServer {
    /** The reports received on /result/, oldest first. */
    public static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 9943), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", NetmonServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String client = exchange.getRemoteAddress().getAddress().getHostAddress();
        String host = exchange.getRequestHeaders().getFirst("Host");
        int code = 200;
        String answer;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/check/":
                    answer = "ok";
                    break;
                case "/dns/": // the addresses of the names posted, as URLs to reach them without names
                    JSONArray names = new JSONArray(body);
                    JSONArray urls = new JSONArray();
                    for (int i = 0; i < names.length(); i++) {
                        try {
                            urls.put("http://" + InetAddress.getByName(names.getString(i)).getHostAddress() + "/");
                        } catch (IOException unknown) {
                            // a name this server can't resolve gets no URL
                        }
                    }
                    answer = urls.toString();
                    break;
                case "/speed/": // the service's name and 64 KiB to download
                    answer = new JSONObject().put("name", host)
                            .put("info", "<h3>" + host + "</h3><p>65536 bytes sent to " + client + "</p>")
                            .put("data", "x".repeat(65536)).toString();
                    break;
                case "/mtr/": // the hops back to the client, as far as this server sees them
                    answer = new JSONArray().put(client).toString();
                    break;
                case "/result/": // kept even when its text can't be made
                    JSONObject report = new JSONObject(body);
                    reports.add(report);
                    JSONObject device = report.getJSONObject("device");
                    String text = "Wi-Fi " + device.optString("net", "unknown") + " on channel " + device.optInt("ch")
                            + ", " + report.getJSONArray("wifi").length() + " networks seen, "
                            + (report.has("mtr") ? report.getJSONObject("mtr").length() + " hops traced" : "no trace");
                    answer = new JSONObject().put("number", String.valueOf(reports.size())).put("text", text).toString();
                    break;
                default:
                    code = 404;
                    answer = "not found";
            }
        } catch (JSONException e) {
            code = 400;
            answer = e.getMessage();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
