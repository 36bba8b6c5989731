package unnamed;

import android.util.Log;

/**
 * The analytics code's log lines.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void info(String message) {
        Log.i("SktvAnalytics", message);
    }
}
