package unnamed;

import io.sentry.android.core.performance.ActivityLifecycleCallbacksAdapter;

/**
 * The activity callbacks registered for an analytics dispatcher once its providers are started.
 * The providers take no activity hooks (only activation, identity, events and errors) and the app
 * tracks no screen event, so every callback is the adapter's no-op.
 */
public final class AnalyticsLifecycleCallbacks extends ActivityLifecycleCallbacksAdapter {
    public AnalyticsLifecycleCallbacks(AnalyticsDispatcher manager) {
    }
}
