package unnamed;

/** An unsuccessful HTTP answer to a service call. */
public final class HttpStatusException extends RuntimeException {
    public final int code;
    public final transient HttpResponse response;

    public HttpStatusException(HttpResponse response) {
        super("HTTP " + response.raw.code + " " + response.raw.message);
        this.code = response.raw.code;
        this.response = response;
    }
}
