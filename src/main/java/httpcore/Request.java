package httpcore;

/** A prepared HTTP request. */
public final class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }
}
