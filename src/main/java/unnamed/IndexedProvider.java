package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.EnumSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Builds the binding of one index of the service locator; each index is built from the others'
 * providers, so every instance comes from the one component.
 */
public final class IndexedProvider implements InstanceProvider<Object> {
    public final ServiceLocator locator;
    public final int index;

    public IndexedProvider(ServiceLocator locator, int index) {
        this.locator = locator;
        this.index = index;
    }

    @Override
    public final Object get() {
        ServiceLocator l = locator;
        BaseApplication app = l.application;
        switch (index) {
            case 1:
                // The school and device codes, as the analytics identity; empty until the settings store is bound.
                return kotlinx.coroutines.flow.FlowKt.emptyFlow();
            case 4:
                return new InstallEvents();
            case 5:
                return new UpdateRestarter(app, (BuildInfo) l.baseProvider$delegate.get(), l.getAnalytics());
            case 13: {
                // The analytics coroutines run off the main thread; one failing does not cancel the others.
                CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
                return (CoroutineScope) () -> context;
            }
            case 14:
                return new ProviderSet(Collections.singletonList((AnalyticsProvider) l.analyticsDispatcher$delegate.get()));
            case 15: {
                // Every event and error goes to every provider unless a route names it.
                RouteFilter all = new RouteFilter(EnumSet.allOf(ProviderType.class));
                return new Counter(Collections.emptyMap(), all, Collections.emptyMap(), all);
            }
            case 16:
                // The routing log lines are written only by a debuggable build.
                return new AnalyticsDispatcher((ProviderSet) l.measurementManager$delegate.get(), (Counter) l.config$delegate.get(),
                        (CachedProvider) l.lazyProvider1$delegate, (CoroutineScope) l.simReadyCallback$delegate.get(),
                        (ExecutorService) l.backgroundMeasureScheduler$delegate.get(), (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            case 17:
                return Executors.newSingleThreadExecutor();
            case 18:
                return new SentryAnalytics();
            case 20:
                try {
                    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                    return new BuildInfo(info.getLongVersionCode(), info.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            default:
                throw new AssertionError(index);
        }
    }
}
