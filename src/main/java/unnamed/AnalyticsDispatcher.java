/*
 * Routes analytics events and errors to an ordered set of enabled providers. The constructor
 * rejects duplicate provider ids, keeps only enabled providers sorted by a ProviderComparator and
 * wrapped in ProviderEntry, and logs each disabled one. track and reportError look up a
 * RouteFilter for the event in the config, falling back to a default, keep the providers the
 * filter includes, and hand a task to the executor. Both drop everything while enabled is false.
 * logRouting writes a debug line listing the non-silent targets, but only when sendLogs is set.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class AnalyticsDispatcher implements Handler {
    /**
     * Holds the enabled providers in comparator order, each wrapped in a ProviderEntry. It is
     * built once in the constructor and read by filterProviders for every event and error.
     */
    public final ArrayList providers;
    public final Counter config;
    public final CachedProvider logger;
    public final CoroutineScope scope;
    public final ExecutorService executor;
    public final boolean sendLogs;

    public final Object lock;
    /**
     * Starts false, so no event or error is dispatched until something sets it. It is volatile so
     * that a write from another thread is seen by track and reportError.
     */
    public volatile boolean enabled;

    public AnalyticsDispatcher(ProviderSet allProviders, Counter config, CachedProvider logger, CoroutineScope scope, ExecutorService executor, boolean sendLogs) {
        config.getClass();
        this.config = config;
        this.logger = logger;
        this.scope = scope;
        this.executor = executor;
        this.sendLogs = sendLogs;
        this.lock = new Object();

        // Groups providers by id in insertion order so repeated ids can be found. For example, two
        // providers that both report id X leave a list of size 2 under X.
        LinkedHashMap idToProvider = new LinkedHashMap();
        for (Iterator it = allProviders.iterator(); it.hasNext();) {
            Object element = it.next();
            ProviderType id = ((AnalyticsProvider)element).getId();
            Object bucket = idToProvider.get(id);
            if (bucket == null) {
                bucket = new ArrayList();
                idToProvider.put(id, bucket);
            }
            ((List)bucket).add(element);
        }
        LinkedHashMap duplicateKeys = new LinkedHashMap();
        for (Map.Entry e : (Set<Map.Entry>) idToProvider.entrySet()) {
            if (((List)e.getValue()).size() > 1) {
                duplicateKeys.put(e.getKey(), e.getValue());
            }
        }
        Set duplicates = duplicateKeys.keySet();
        if (!duplicates.isEmpty()) {
            // Any id seen more than once stops construction, and failWith receives the set of
            // repeated ids. The throw null after it ends this path even if failWith returns.
            Failures.failWith(duplicates, "Duplicate analytics providers: ");
            throw null;
        }

        // A second pass over the same providers keeps only those whose isEnabled is true. Sorting
        // happens after this filter, so disabled providers never take part in the ordering.
        ArrayList<Object> enabledRaw = new ArrayList<>();
        for (Iterator it = allProviders.iterator(); it.hasNext();) {
            Object element = it.next();
            AnalyticsProvider p = (AnalyticsProvider)element;
            if (p.isEnabled()) {
                p.getId();
                enabledRaw.add(element);
            }
        }

        Iterable sorted = IterableUtils.sortedWith(enabledRaw, new ProviderComparator((byte) 5));

        ArrayList<ProviderEntry> wrapped = new ArrayList<>(CollectionUtils.sizeOrDefault(sorted, 10));
        for (AnalyticsProvider provider : (Iterable<AnalyticsProvider>) sorted) {
            wrapped.add(new ProviderEntry(provider));
        }
        this.providers = wrapped;

        // Disabled providers are not kept. Each one only produces an info log line that starts
        // with its id's name.
        final ArrayList disabledProviders = new ArrayList();
        for (Object element : allProviders) {
            final AnalyticsProvider p = (AnalyticsProvider) element;
            if (!p.isEnabled()) {
                disabledProviders.add(element);
            }
        }
        for (Object element : disabledProviders) {
            final AnalyticsProvider provider = (AnalyticsProvider) element;
            Log.i("SktvAnalytics", provider.getId().name.concat(" disabled by AnalyticsConfig.DISABLED_PROVIDERS"));
        }
    }

    @Override
    public final void track(String event, Map attrs) {
        // attrs must not be null, because getClass throws NullPointerException before the enabled
        // check.
        attrs.getClass();
        if (!enabled) {
            return;
        }
        // A route listed under the event name in eventRoutes overrides the default. An event with
        // no entry uses config.defaultRoute.
        RouteFilter spec = (RouteFilter)((Map)config.eventRoutes).get(event);
        if (spec == null) {
            spec = (RouteFilter) config.defaultRoute;
        }
        ArrayList targets = filterProviders(spec);
        Object obj;
        // Null-valued attributes are dropped. An empty input is replaced by the shared
        // EmptyMapHolder instance. For example, {a=1, b=null} becomes {a=1}, while {b=null} is not
        // empty and becomes a new, empty LinkedHashMap.
        if (attrs.isEmpty()) {
            obj = EmptyMapHolder.INSTANCE;
        } else {
            obj = new LinkedHashMap();
            for (Map.Entry e : ((Set<Map.Entry>)attrs.entrySet())) {
                Object nonNull = e.getValue();
                if (nonNull != null) {
                    ((Map)obj).put(e.getKey(), nonNull);
                }
            }
        }
        // The provider calls happen in TrackTask on the executor, so track returns before any
        // provider sees the event.
        execute(new TrackTask(this, event, targets, obj, (byte) 0));
    }

    /**
     * Wraps the block in a TaskRunnable before submitting it. If the executor throws
     * RejectedExecutionException, for example after shutdown, the exception is logged through
     * Sentry's logcat adapter and the task is dropped.
     */
    public final void execute(NullaryFunction block) {
        try {
            executor.execute(new TaskRunnable(block, (byte) 0));
        } catch (RejectedExecutionException ex) {
            io.sentry.android.core.SentryLogcatAdapter.e("SktvAnalytics", "Analytics executor rejected task", ex);
        }
    }

    public final void logRouting(final String event,
            final ArrayList targets) {
        // Returns before building any string when sendLogs is false, so routing logs cost nothing
        // in that mode.
        if (!sendLogs) {
            return;
        }
        final ArrayList kept = new ArrayList();
        for (Object element : targets) {
            Object candidate =
                    element;
            if (!((ProviderEntry)candidate).silent) {
                kept.add(candidate);
            }
        }
        final String names = IterableUtils.joinToString(
                kept, ",", null, null, new RetryPolicy((byte) 3), 30);
        // When no target is left after removing silent ones, the joined string is empty and the
        // line reads, for example, "play -> nobody".
        String disp = names.length() == 0 ? "nobody" : names;
        Log.d("SktvAnalytics", new StringBuilder(event).append(" -> ").append(disp).toString());
    }

    /**
     * Keeps the providers' sorted order and includes each one whose id spec.includes accepts. The
     * result is a new list on every call.
     */
    public final ArrayList filterProviders(RouteFilter spec) {
        final ArrayList filtered = new ArrayList();
        for (Object element : providers) {
            if (spec.includes(((ProviderEntry) element).provider.getId())) {
                filtered.add(element);
            }
        }
        return filtered;
    }

    @Override
    public final void reportError(final String event, final String msg, final Throwable err) {
        if (!enabled) {
            return;
        }
        // Errors are routed through a separate errorRoutes map keyed by event. An event with no
        // entry falls back to config.defaultErrorRoute.
        RouteFilter spec = (RouteFilter)((Map)config.errorRoutes).get(event);
        if (spec == null) {
            spec = (RouteFilter) config.defaultErrorRoute;
        }
        final ArrayList targets = filterProviders(spec);
        execute(new ErrorTask(this, event, targets, msg, err));
    }

}
