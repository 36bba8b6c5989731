package unnamed;

/** A call to a remote service method. */
public interface RemoteCall {
    /** The request this call sends. */
    HttpRequest request();
}
