/*
 * Starts the signage app. onCreate records the start time with the Sentry app-start metrics and
 * runs initialize, which builds the dependency component and calls the platform onCreate. It then
 * sets up the work scheduler with a worker factory from createWorkConfiguration and queues the
 * manifest sync. Next it starts manifest polling and enables analytics for the dispatcher from the
 * component. The component comes from componentManager, and initialize must run before anything
 * reads from it through EntryPointAccess.
 */
package com.jalralix.signage;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker;

import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import java.util.ArrayList;

import unnamed.AnalyticsEntry;
import unnamed.AnalyticsLaunchBlock;
import unnamed.AnalyticsLifecycleCallbacks;
import unnamed.AnalyticsDispatcher;
import unnamed.ProviderEntry;
import unnamed.AppComponentImpl;
import unnamed.CollectionDefaults;
import unnamed.ComponentManager;
import unnamed.ComponentProvider;
import unnamed.ComponentSupplier;
import unnamed.Coroutines;
import unnamed.CounterHolder;
import unnamed.EntryChecks;
import unnamed.EntryPointAccess;
import unnamed.MapWorkerFactory;
import unnamed.PairMap;
import unnamed.ProviderInitTask;
import unnamed.SetIterator;
import unnamed.SignageApplicationInjector;
import unnamed.SignageEntryPoint;
import unnamed.SingleItemIterator;
import unnamed.SingletonSet;
import unnamed.WorkConfiguration;
import unnamed.WorkScheduler;

public final class SignageApplication extends Application implements ComponentProvider {
    /**
     * Set by the first initialize call, so the component lookup and cast there happen once per
     * process.
     */
    public boolean initialized = false;

    /**
     * Holds the dependency component; getComponent and EntryPointAccess lookups both reach it
     * through this manager.
     */
    public final ComponentManager componentManager = new ComponentManager(new ComponentSupplier(this, (byte) 18));

    @Override
    public final Object getComponent() {
        // Hands back whatever componentManager holds; callers cast it to the type they need.
        return this.componentManager.getComponent();
    }

    @Override
    public final void onCreate() {
        AppStartMetrics metricsInstance = AppStartMetrics.getInstance();
        long uptimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.getInstance();
        TimeSpan onCreateSpan = appStartMetrics.getApplicationOnCreateTimeSpan();
        // Record the application start only once
        if (onCreateSpan.hasNotStarted()) {
            onCreateSpan.setStartedAt(uptimeMillis);
            appStartMetrics.registerLifecycleCallbacks(this);
        }
        // Must come before the lookups below, because it obtains the component and runs the
        // platform onCreate.
        initialize();

        // Initialize the work scheduler only if no instance exists yet
        Object lock = WorkScheduler.LOCK;
        WorkScheduler scheduler;
        // Reads both the current and the default scheduler under LOCK, so the null check below
        // sees a consistent pair.
        synchronized (lock) {
            scheduler = WorkScheduler.instance;
            if (scheduler == null) {
                scheduler = WorkScheduler.defaultInstance;
            }
        }
        if (scheduler == null) {
            // Runs only when neither instance exists, and installs the worker factory from
            // createWorkConfiguration before work is queued.
            WorkScheduler.initialize(this, createWorkConfiguration());
        }
        // The manifest is synced in the background once per start; the worker asks for its own retries.
        WorkManager.getInstance(this).enqueueUniqueWork("manifest_sync", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(ManifestSyncWorker.class));
        // The poll loop follows the codes in the settings store: it restarts when they change and idles while one is blank.
        unnamed.ServiceLocator locator = ((AppComponentImpl) EntryPointAccess.get(this, SignageEntryPoint.class)).locator;
        // The repository, sync settings and analytics come from the component's locator, while the
        // settings store is passed on its own as the source that startPolling follows.
        new unnamed.ManifestContext((unnamed.ManifestRepository) locator.playlistSyncer.get(), (unnamed.SyncSettings) locator.syncSettings.get(),
                locator.getAnalytics()).startPolling((unnamed.ManifestSource) locator.settingsStore.get());

        // The dispatcher comes from the same entry point, so it is the component's analytics
        // manager.
        AnalyticsDispatcher analyticsManager = (AnalyticsDispatcher) ((AppComponentImpl) EntryPointAccess.get(this, SignageEntryPoint.class)).analyticsManagerProvider.get();
        AnalyticsEntry entry = new AnalyticsEntry(analyticsManager);
        int capacity = CollectionDefaults.capacity;
        // The loop runs over the set built from the one entry above and stops when the iterator
        // reports done.
        SetIterator iterator = new SingletonSet(entry).newIterator();
        while (true) {
            SingleItemIterator current = (SingleItemIterator) iterator;
            if (current.done) {
                break;
            }
            AnalyticsDispatcher manager = ((AnalyticsEntry) current.next()).manager;
            // A dispatcher with no providers is only logged: it gets no init tasks, no lifecycle
            // callbacks and no launch block.
            if (manager.providers.isEmpty()) {
                Log.i("SktvAnalytics", "No analytics providers configured");
                continue;
            }
            // The enabled flag is checked and set under the manager's lock so each provider's
            // init task is queued only once.
            synchronized (manager.lock) {
                if (manager.enabled) {
                    // A dispatcher that is already enabled also skips the callback registration
                    // and launch below.
                    continue;
                }
                Context applicationContext = getApplicationContext();
                for (ProviderEntry providerEntry : (ArrayList<ProviderEntry>) manager.providers) {
                    // Queues one init task per provider, each with the application context rather
                    // than this object.
                    manager.execute(new ProviderInitTask(providerEntry.provider, applicationContext, (byte) 0));
                }
                // Set only after every task is queued and still under the lock, so no other caller
                // can see the flag set while tasks are still being queued.
                manager.enabled = true;
            }
            // Registered after the lock is released, so the callbacks never run while the lock is
            // held.
            registerActivityLifecycleCallbacks(new AnalyticsLifecycleCallbacks(manager));
            Coroutines.launch(manager.scope, null, null, new AnalyticsLaunchBlock(manager, null, (byte) 0), 3);
        }

        AppStartMetrics.onApplicationPostCreate(this);
    }

    /**
     * Builds the scheduler configuration. Its worker factory is a one-pair map from the
     * ManifestSyncWorker class name to the component's provider for that worker.
     */
    public final WorkConfiguration createWorkConfiguration() {
        CounterHolder builder = new CounterHolder((byte) 11, false);
        // Holds keys and values in turn, so index 0 is the name and index 1 is its provider.
        Object[] entries = new Object[2];
        entries[0] = "com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker";
        entries[1] = ((AppComponentImpl) EntryPointAccess.get(this, SignageEntryPoint.class)).manifestSyncWorkerProvider;
        // Checks the pair before the map is built from it.
        EntryChecks.checkEntry("com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker", entries[1]);
        // The count of 1 tells PairMap.create to read one key/value pair from the two-slot array.
        PairMap workerFactories = PairMap.create(1, entries, null);
        builder.workerFactory = new MapWorkerFactory(workerFactories);
        return new WorkConfiguration(builder);
    }

    public final void initialize() {
        AppStartMetrics metricsInstance = AppStartMetrics.getInstance();
        long uptimeMillis = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.getInstance();
        TimeSpan onCreateSpan = appStartMetrics.getApplicationOnCreateTimeSpan();
        if (onCreateSpan.hasNotStarted()) {
            onCreateSpan.setStartedAt(uptimeMillis);
            appStartMetrics.registerLifecycleCallbacks(this);
        }
        // Only the first call gets the component and casts it to SignageApplicationInjector. A
        // component of another type fails with a ClassCastException at this point.
        if (!this.initialized) {
            this.initialized = true;
            ((SignageApplicationInjector) this.componentManager.getComponent()).getClass();
        }
        // The platform onCreate runs here, inside initialize, rather than directly from onCreate.
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
