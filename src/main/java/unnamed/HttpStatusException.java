package unnamed;

/** An unsuccessful HTTP answer to a service call. */
public final class HttpStatusException extends RuntimeException {
    public HttpStatusException(HttpResponse response) {
        super("HTTP " + response.raw.code + " " + response.raw.message);
    }
}
