package unnamed;

/** Receives the outcome of an asynchronous RemoteCall. */
public interface ResponseCallback {
    void onResponse(RemoteCall call, HttpResponse response);

    void onFailure(RemoteCall call, Throwable t);
}
