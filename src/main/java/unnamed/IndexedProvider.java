/*
 * Builds one binding of the service locator, chosen by the index fixed at construction. Each get()
 * runs the matching case again and takes every dependency from the locator's other providers, so
 * the order in which objects are created follows these nested get() calls. This class stores
 * nothing between calls, so two calls on one provider build twice. Indexes 0 to 30 each have a
 * case; any other index fails with AssertionError.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import androidx.room.Room;

import com.jalralix.signage.feature.player.impl.data.db.SignageDatabase;
import com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.time.Clock;
import java.util.Collections;
import java.util.EnumSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.work.WorkerParameters;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;

/**
 * Builds the binding of one index of the service locator. Each index is built from the others'
 * providers, so every instance comes from the one component.
 */
public final class IndexedProvider implements InstanceProvider<Object> {
    /**
     * The component whose provider fields every case reads its dependencies and the application
     * from.
     */
    public final ServiceLocator locator;
    /**
     * Picks the switch case; only 0 to 30 have one.
     */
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
            case 0:
                // build() only configures the database; Room opens the signage.db file on first
                // access, not here.
                return Room.databaseBuilder(app, SignageDatabase.class, "signage.db").build();
            case 1:
                // The analytics identity: the school and device codes as the settings store holds them.
                return ((ManifestSource) l.settingsStore.get()).getCodes();
            case 2:
                return new VideoDownloader((OkHttpClient) l.okHttpClient.get());
            case 3:
                // Generated adapters for JsonModel classes reach Moshi through
                // AdapterRegistry.FACTORY; HttpManifestApi and Dispatcher both take l.moshi.
                return new Moshi.Builder().add(AdapterRegistry.FACTORY).build();
            case 4:
                return new InstallEvents();
            case 5:
                return new UpdateRestarter(app, (BuildInfo) l.buildInfo.get(), l.getAnalytics());
            case 6: {
                // The sync worker's factory: WorkManager's context and parameters, the rest from here.
                Function2<Context, WorkerParameters, ManifestSyncWorker> factory = (context, parameters) -> new ManifestSyncWorker(context, parameters,
                        (ManifestRepository) l.playlistSyncer.get(), (SyncSettings) l.syncSettings.get(), (SyncSettings) l.syncSettings.get());
                return factory;
            }
            case 7:
                // A client with OkHttp's default settings; the manifest API, video downloader,
                // update dispatcher and download retrier are each built from l.okHttpClient.
                return new OkHttpClient();
            case 8:
                // HttpManifestApi reads the base URL from these settings on each call, so a
                // changed URL takes effect without rebuilding it.
                return new HttpManifestApi((OkHttpClient) l.okHttpClient.get(), (Moshi) l.moshi.get(), (SyncSettings) l.syncSettings.get());
            case 9:
                return new ManifestFetcher((ManifestApi) l.manifestApi.get());
            case 10: {
                UpdateManager manager = new UpdateManager((Dispatcher) l.updateDispatcher.get(), (DownloadRetrier) l.downloadRetrier.get(),
                        (SessionInstaller) l.sessionInstaller.get(), (StorageProvider) l.updateStorage.get(),
                        (SyncSettings) l.syncSettings.get(), (PreferencesHolder) l.updatePreferences.get(),
                        (CurrentVersion) l.currentVersion.get(), l.getAnalytics(), (kotlinx.coroutines.CoroutineScope) l.appScope.get(),
                        Dispatchers.getIO());
                // The installer's results come to the manager on the app's install event channel.
                UpdateEventsKt.start(manager, (InstallEvents) l.installEvents.get());
                return manager;
            }
            case 11:
                // The settings combine the sync SharedPreferences with the properties-file store
                // built by case 12.
                return new SyncSettings((android.content.SharedPreferences) l.syncPreferences.get(), (ManifestSource) l.settingsStore.get());
            case 12:
                // The file is passed as a supplier, so the path under getFilesDir() is resolved
                // when ManifestSource asks for it.
                return new ManifestSource(() -> new File(app.getFilesDir(), "settings.properties"), (kotlinx.coroutines.CoroutineScope) l.appScope.get());
            case 13: {
                // The analytics coroutines run off the main thread; one failing does not cancel the others.
                CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
                // The context is built once per get(), so this scope returns the same job and
                // dispatcher on every call.
                return (CoroutineScope) () -> context;
            }
            case 14:
                // The set holds exactly one provider, the Sentry one.
                return new ProviderSet(Collections.singletonList((AnalyticsProvider) l.sentryAnalytics.get()));
            case 15: {
                // Every event and error goes to every provider unless a route names it.
                RouteFilter all = new RouteFilter(EnumSet.allOf(ProviderType.class));
                // With both maps empty no route names anything, so the all-providers filter is the
                // one each event and error meets.
                return new Counter(Collections.emptyMap(), all, Collections.emptyMap(), all);
            }
            case 16:
                // The routing log lines are written only by a debuggable build.
                return new AnalyticsDispatcher((ProviderSet) l.analyticsProviders.get(), (Counter) l.analyticsRoutes.get(),
                        (CachedProvider) l.analyticsCodes, (CoroutineScope) l.analyticsScope.get(),
                        (ExecutorService) l.analyticsExecutor.get(), (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            case 17:
                // One worker thread: submitted tasks run one at a time in submission order.
                return Executors.newSingleThreadExecutor();
            case 18:
                return new SentryAnalytics();
            case 19:
                return new PlaylistSyncer((SignageDatabase) l.database.get(), (ManifestFetcher) l.manifestFetcher.get(),
                        (VideoDownloader) l.videoDownloader.get(), (StorageConfig) l.storageConfig.get(), (Clock) l.clock.get(),
                        app.getSystemService(ConnectivityManager.class), (android.content.SharedPreferences) l.syncPreferences.get(), l.getAnalytics());
            case 20: {
                CurrentVersion version = (CurrentVersion) l.currentVersion.get();
                // The version code comes from CurrentVersion, the version name from the package
                // manager's record of this app.
                return new BuildInfo(version.getVersionCode(), packageInfo(app).versionName);
            }
            case 21:
                // Downloaded videos go to a videos directory under the app's private files
                // directory.
                return new StorageConfig(new File(app.getFilesDir(), "videos"));
            case 22:
                return new Dispatcher((OkHttpClient) l.okHttpClient.get(), (Moshi) l.moshi.get(),
                        (SyncSettings) l.syncSettings.get(), (CurrentVersion) l.currentVersion.get());
            case 23:
                return new DownloadRetrier((OkHttpClient) l.okHttpClient.get(), (StorageProvider) l.updateStorage.get());
            case 24:
                return new PackageSessionInstaller(app);
            case 25:
                // Update files are kept in an updates directory under the same private files
                // directory.
                return new StorageProvider(app, new File(app.getFilesDir(), "updates"));
            case 26:
                // MODE_PRIVATE keeps the update preferences readable only by this app.
                return new PreferencesHolder(app.getSharedPreferences(ContextLambda.UPDATE_PREFS, Context.MODE_PRIVATE));
            case 27:
                return CurrentVersion.of(packageInfo(app));
            case 28:
                // The app's own coroutines: the update manager's and the settings store's; they end with the process.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
            case 29:
                return app.getSharedPreferences(SyncSettings.PREFS_FILE, Context.MODE_PRIVATE);
            case 30:
                return Clock.systemUTC();
            default:
                // Reached only for an index outside 0 to 30; the error carries that index.
                throw new AssertionError(index);
        }
    }

    /**
     * Looks up this app's own package with no extra flags; the checked NameNotFoundException is
     * rethrown unchecked as IllegalStateException.
     */
    private static android.content.pm.PackageInfo packageInfo(Context app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
