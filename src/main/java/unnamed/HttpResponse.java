package unnamed;

/** A service method's answer: the raw HTTP status and the converted body (null when there was none). */
public final class HttpResponse {
    public final Raw raw;
    public final Object body;

    public HttpResponse(int code, String message, Object body) {
        this.raw = new Raw(code, message);
        this.body = body;
    }

    public static final class Raw {
        public final int code;
        public final String message;
        public final boolean successful;

        Raw(int code, String message) {
            this.code = code;
            this.message = message;
            // Only 2xx codes count as success.
            this.successful = code >= 200 && code < 300;
        }
    }
}
