/*
 * Sends a JSON string as the body of a blocking POST and returns the response body as text,
 * whatever the status code.
 */
package netcheck;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Posts JSON to the server on OkHttp and gives back the answer's body. */
public final class JsonHttpClient {
    public final OkHttpClient client = new OkHttpClient();

    public String post(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        // execute blocks the calling thread, so this has to run off the main thread.
        // try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body().string();
        }
    }
}
