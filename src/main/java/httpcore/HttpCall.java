package httpcore;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class HttpCall {
    /** A call of the request with the client, to execute. */
    public static Call create(OkHttpClient client, Request request) {
        return client.newCall(request.request);
    }
}
