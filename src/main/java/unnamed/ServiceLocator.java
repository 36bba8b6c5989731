/*
 * Dependency graph for a BaseApplication that also serves as the entry point for applications,
 * services, receivers, workers, activities and fragments. The constructor only creates one
 * InstanceProvider per service, each tied to a distinct index from 0 to 30 on this locator. Four
 * providers wrap an IndexedProvider in CachedProvider.of, the database uses a LazyInstanceProvider
 * filled in by hand, and the rest come from SwitchingProviders.create. getAnalytics reads the
 * dispatcher provider and returns it as a Handler.
 */
package unnamed;

import java.util.Optional;

public final class ServiceLocator implements ApplicationEntryPoint, ServiceEntryPoint, ReceiverEntryPoint,
        WorkerEntryPoint, ActivityEntryPoint, FragmentEntryPoint {
    /**
     * Refers back to this same object.
     */
    public final ServiceLocator self = this;
    public final BaseApplication application;

    public final InstanceProvider videoDownloader;
    public final InstanceProvider manifestApi;
    public final InstanceProvider manifestFetcher;
    public final InstanceProvider okHttpClient;
    public final InstanceProvider syncWorkerFactory;
    public final InstanceProvider updateManager;
    public final InstanceProvider updateRestarter;
    public final InstanceProvider installEvents;
    public final InstanceProvider moshi;
    public final InstanceProvider settingsStore;
    public final InstanceProvider syncSettings;
    public final InstanceProvider analyticsScope;
    public final InstanceProvider analyticsProviders;
    public final InstanceProvider analyticsRoutes;
    public final InstanceProvider analyticsExecutor;
    public final InstanceProvider sentryAnalytics;
    public final InstanceProvider analyticsDispatcher;
    public final InstanceProvider analyticsCodes;
    public final InstanceProvider playlistSyncer;
    public final InstanceProvider database;
    public final InstanceProvider buildInfo;
    public final InstanceProvider updateDispatcher;
    public final InstanceProvider storageConfig;
    public final InstanceProvider updatePreferences;
    public final InstanceProvider updateStorage;
    public final InstanceProvider appScope;
    public final InstanceProvider currentVersion;
    public final InstanceProvider syncPreferences;
    public final InstanceProvider sessionInstaller;
    public final InstanceProvider downloadRetrier;
    public final InstanceProvider clock;

    public ServiceLocator(BaseApplication app) {
        application = app;
        // Indices do not follow field order, and each field keeps the index written beside it. For
        // example, analyticsDispatcher is created after indices 17 and 18 yet uses 16.
        videoDownloader = SwitchingProviders.create(this, 2);
        manifestApi = SwitchingProviders.create(this, 8);
        manifestFetcher = SwitchingProviders.create(this, 9);
        okHttpClient = SwitchingProviders.create(this, 7);
        syncWorkerFactory = SwitchingProviders.create(this, 6);
        updateManager = SwitchingProviders.create(this, 10);
        updateRestarter = SwitchingProviders.create(this, 5);
        installEvents = SwitchingProviders.create(this, 4);
        moshi = CachedProvider.of(new IndexedProvider(this, 3));
        settingsStore = SwitchingProviders.create(this, 12);
        syncSettings = SwitchingProviders.create(this, 11);
        analyticsScope = SwitchingProviders.create(this, 13);
        analyticsProviders = SwitchingProviders.create(this, 14);
        analyticsRoutes = SwitchingProviders.create(this, 15);
        analyticsExecutor = SwitchingProviders.create(this, 17);
        sentryAnalytics = SwitchingProviders.create(this, 18);
        analyticsDispatcher = SwitchingProviders.create(this, 16);
        analyticsCodes = CachedProvider.of(new IndexedProvider(this, 1));
        playlistSyncer = SwitchingProviders.create(this, 19);
        // The database holder is built directly instead of through SwitchingProviders or
        // CachedProvider. It starts with the UNINITIALIZED marker and the factory for index 0.
        IndexedProvider factory = new IndexedProvider(this, 0);
        LazyInstanceProvider holder = new LazyInstanceProvider();
        holder.instance = LazyInstanceProvider.UNINITIALIZED;
        holder.factory = factory;
        database = holder;
        buildInfo = SwitchingProviders.create(this, 20);
        updateDispatcher = CachedProvider.of(new IndexedProvider(this, 22));
        storageConfig = SwitchingProviders.create(this, 21);
        updatePreferences = SwitchingProviders.create(this, 26);
        updateStorage = CachedProvider.of(new IndexedProvider(this, 25));
        appScope = SwitchingProviders.create(this, 28);
        currentVersion = SwitchingProviders.create(this, 27);
        syncPreferences = SwitchingProviders.create(this, 29);
        sessionInstaller = SwitchingProviders.create(this, 24);
        downloadRetrier = SwitchingProviders.create(this, 23);
        clock = SwitchingProviders.create(this, 30);
    }

    public final Handler getAnalytics() {
        // Reads index 16, not sentryAnalytics at index 18. A result that is not an
        // AnalyticsDispatcher fails the cast.
        AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) analyticsDispatcher.get();
        // Optional.of throws NullPointerException for a null dispatcher. A non-null one is what
        // orElse returns.
        Optional optional = Optional.of(dispatcher);
        return (Handler) optional.orElse(NoOpHandler.INSTANCE);
    }
}
