package httprequest;

import httpcore.Request;

/** Prepares a GET request; url throws IllegalArgumentException for a URL it can't read. */
public final class RequestBuilder {
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public Request build() {
        return new Request(builder.build());
    }
}
