package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * One analytics backend behind the dispatcher.
 */
public interface AnalyticsProvider {
    ProviderType getId();

    boolean isEnabled();

    /** Runs once on the dispatcher's executor when the app starts. */
    void activate(Context ctx);

    void setIdentity(String schoolCode, String deviceCode);

    void reportEvent(String name, Map map);

    void reportError(String tag, String message, Throwable th);
}
