package unnamed;

import java.util.Optional;

public final class ServiceLocator implements ApplicationEntryPoint, ServiceEntryPoint, ReceiverEntryPoint,
        WorkerEntryPoint, ActivityEntryPoint, FragmentEntryPoint {
    public final ServiceLocator self = this;
    public final BaseApplication application;

    public final InstanceProvider imageLoader$delegate;
    public final InstanceProvider remoteConfigService$delegate;
    public final InstanceProvider transactionCache$delegate;
    public final InstanceProvider provider7$delegate;
    public final InstanceProvider networkWorker$delegate;
    public final InstanceProvider billingViewModel$delegate;
    public final InstanceProvider provider5$delegate;
    public final InstanceProvider provider4$delegate;
    public final InstanceProvider lazyProvider3$delegate;
    public final InstanceProvider businessSettings$delegate;
    public final InstanceProvider provider11$delegate;
    public final InstanceProvider simReadyCallback$delegate;
    public final InstanceProvider measurementManager$delegate;
    public final InstanceProvider config$delegate;
    public final InstanceProvider backgroundMeasureScheduler$delegate;
    public final InstanceProvider analyticsDispatcher$delegate;
    public final InstanceProvider analyticsProvider$delegate;
    public final InstanceProvider lazyProvider1$delegate;
    public final InstanceProvider provider19$delegate;
    public final InstanceProvider lazyInstance0$delegate;
    public final InstanceProvider baseProvider$delegate;
    public final InstanceProvider lazyProvider22$delegate;
    public final InstanceProvider provider21$delegate;
    public final InstanceProvider provider26$delegate;
    public final InstanceProvider lazyProvider25$delegate;
    public final InstanceProvider provider28$delegate;
    public final InstanceProvider provider27$delegate;
    public final InstanceProvider provider29$delegate;
    public final InstanceProvider provider24$delegate;
    public final InstanceProvider provider23$delegate;
    public final InstanceProvider provider30$delegate;

    /**
     * Each provider gets a distinct index. The indices cover 0 to 30 with none repeated, so
     * reusing one would make two fields supply the same thing.
     */
    public ServiceLocator(BaseApplication app) {
        application = app;
        imageLoader$delegate = SwitchingProviders.create(this, 2);
        remoteConfigService$delegate = SwitchingProviders.create(this, 8);
        transactionCache$delegate = SwitchingProviders.create(this, 9);
        provider7$delegate = SwitchingProviders.create(this, 7);
        networkWorker$delegate = SwitchingProviders.create(this, 6);
        billingViewModel$delegate = SwitchingProviders.create(this, 10);
        provider5$delegate = SwitchingProviders.create(this, 5);
        provider4$delegate = SwitchingProviders.create(this, 4);
        // Indices 3, 1, 22 and 25 go through CachedProvider.of instead of
        // SwitchingProviders.create.
        lazyProvider3$delegate = CachedProvider.of(new IndexedProvider(this, 3));
        businessSettings$delegate = SwitchingProviders.create(this, 12);
        provider11$delegate = SwitchingProviders.create(this, 11);
        simReadyCallback$delegate = SwitchingProviders.create(this, 13);
        measurementManager$delegate = SwitchingProviders.create(this, 14);
        config$delegate = SwitchingProviders.create(this, 15);
        backgroundMeasureScheduler$delegate = SwitchingProviders.create(this, 17);
        analyticsDispatcher$delegate = SwitchingProviders.create(this, 18);
        analyticsProvider$delegate = SwitchingProviders.create(this, 16);
        lazyProvider1$delegate = CachedProvider.of(new IndexedProvider(this, 1));
        provider19$delegate = SwitchingProviders.create(this, 19);
        // Index 0 uses a hand-built LazyInstanceProvider. It starts with instance set to
        // UNINITIALIZED and the factory attached.
        IndexedProvider factory = new IndexedProvider(this, 0);
        LazyInstanceProvider holder = new LazyInstanceProvider();
        holder.instance = LazyInstanceProvider.UNINITIALIZED;
        holder.factory = factory;
        lazyInstance0$delegate = holder;
        baseProvider$delegate = SwitchingProviders.create(this, 20);
        lazyProvider22$delegate = CachedProvider.of(new IndexedProvider(this, 22));
        provider21$delegate = SwitchingProviders.create(this, 21);
        provider26$delegate = SwitchingProviders.create(this, 26);
        lazyProvider25$delegate = CachedProvider.of(new IndexedProvider(this, 25));
        provider28$delegate = SwitchingProviders.create(this, 28);
        provider27$delegate = SwitchingProviders.create(this, 27);
        provider29$delegate = SwitchingProviders.create(this, 29);
        provider24$delegate = SwitchingProviders.create(this, 24);
        provider23$delegate = SwitchingProviders.create(this, 23);
        provider30$delegate = SwitchingProviders.create(this, 30);
    }

    public final Handler getAnalytics() {
        // Reads index 16, not analyticsDispatcher$delegate at index 18. A result that is not an
        // AnalyticsDispatcher fails the cast.
        AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) analyticsProvider$delegate.get();
        // Optional.of rejects null, so a null dispatcher throws NullPointerException here.
        Optional optional = Optional.of(dispatcher);
        final Object obj = optional.orElse(NoOpHandler.INSTANCE);
        return (Handler) obj;
    }
}
