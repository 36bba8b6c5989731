package unnamed;

import android.app.Activity;

import io.sentry.android.core.performance.ActivityLifecycleCallbacksAdapter;

import java.util.Collections;

/**
 * Tracks each screen the user comes to (an activity resumed), as a screen_view event with the
 * activity's name.
 */
public final class AnalyticsLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {
    public final AnalyticsDispatcher manager;

    public AnalyticsLifecycleCallbacks(AnalyticsDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        manager.track("screen_view", Collections.singletonMap("screen", activity.getClass().getSimpleName()));
    }
}
