package unnamed;

import java.util.Map;

/** The analytics sink: named events with attributes, and errors. */
public interface Handler {
    void track(String event, Map<String, ?> attrs);

    void reportError(String event, String message, Throwable error);

    /** The update code's name for track. */
    default void logEvent(String event, Map<String, ?> attrs) {
        track(event, attrs);
    }
}
