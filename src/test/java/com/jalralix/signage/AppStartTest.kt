/*
 * Robolectric tests of the app's start. They check that the component and WorkManager are built
 * once, that the sync worker syncs through WorkManager against a stub server, that the device
 * admin receiver is declared, and which DAO each WorkDaoFactory mode returns. startInNewProcess
 * clears WorkManagerImpl's and WorkScheduler's statics and runs onCreate again, so a test can
 * start the app as a fresh process would while the sandbox keeps the same application object.
 * await runs the main looper between polls so that results from background threads can reach what
 * it reads.
 */
package com.jalralix.signage

import android.app.admin.DeviceAdminReceiver
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.*
import androidx.work.impl.*
import androidx.work.impl.model.*
import com.jalralix.signage.feature.update.impl.SignageDeviceAdminReceiver
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer
import unnamed.*

/** Robolectric keeps WorkManager's statics between the tests of one sandbox: start as a new process would. */
fun SignageApplication.startInNewProcess() {
    // Both fields are private, so they are cleared by reflection; with them null, the next
    // WorkManagerImpl.initialize finds no instance and builds a new one.
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    // WorkScheduler's copies are cleared as well, so any instance read after onCreate is the one
    // this start made.
    WorkScheduler.instance = null
    WorkScheduler.defaultInstance = null
    // Only the statics above are reset before onCreate runs on the existing application object.
    onCreate()
}

/** Waits, running the main looper, for what background threads make true. */
fun <T> await(read: () -> T, done: (T) -> Boolean): T {
    // The limit is 20 seconds; on timeout, check throws IllegalStateException whose message is the
    // last value read.
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        // Idling delivers main-thread callbacks posted by background work before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val value = read()
        if (done(value)) return value
        check(System.currentTimeMillis() < end) { "$value" }
        Thread.sleep(20)
    }
}

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()

    @Test
    fun startBuildsTheComponentOnceInitialisesWorkManagerOnceAndStartsAnalytics() {
        app.startInNewProcess()
        val component = app.component as AppComponentImpl
        assertSame(component, app.component)
        // The cast fails unless WorkManager was given the MapWorkerFactory that the component's
        // configuration holds.
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory as MapWorkerFactory
        // single() also requires the factory to hold exactly one worker provider.
        assertSame(component.manifestSyncWorkerProvider, factory.workerFactories.values.single())
        val scheduler = WorkScheduler.instance
        // A second onCreate without the reset must leave the same WorkScheduler, so WorkManager is
        // not initialised again.
        app.onCreate()
        assertSame(scheduler, WorkScheduler.instance)
        // The component builds every binding, each once.
        for (field in ServiceLocator::class.java.fields.filter { it.type == InstanceProvider::class.java }) {
            (field.get(component.locator) as InstanceProvider<*>).run { assertSame(field.name, get(), get()) }
        }
        // The analytics binding and the locator's getAnalytics must return the same enabled
        // dispatcher.
        val dispatcher = component.analyticsManagerProvider.get() as AnalyticsDispatcher
        assertSame(dispatcher, component.locator.getAnalytics())
        assertTrue(dispatcher.enabled)
        // The Sentry provider's init task ran once on the dispatcher's executor.
        val log = await({ ShadowLog.getLogsForTag("SktvAnalytics").map { it.msg } }) { "Sentry auto-init is off or DSN is empty" in it }
        // Exactly one such line, although onCreate ran twice, shows the init task ran once.
        assertEquals(1, log.count { it.startsWith("Sentry auto-init") })
    }

    @Test
    fun syncWorkerSyncsWithTheStoredCodesThroughWorkManager() {
        val content = Files.createTempDirectory("content").toFile()
        StubServer(content, 0).auth("tok", "dev-1").use { server ->
            val video = "alpha".toByteArray()
            File(content, "videos").mkdirs()
            File(content, "videos/a.mp4").writeBytes(video)
            val hash = MessageDigest.getInstance("SHA-256").digest(video).joinToString("") { "%02x".format(it) }
            File(content, "api").mkdir()
            File(content, "api/manifest.json").writeText("""{"version":1,"updatedAt":"2026-01-02T03:04:05Z","playlist":
                [{"id":"a","url":"${server.baseUrl()}/videos/a.mp4","checksum":"sha256:$hash","size":5,"order":0}]}""")
            app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()
            // A direct sync with the codes first, before the worker is checked.
            runBlocking { ((app.component as AppComponentImpl).locator.settingsStore.get() as ManifestSource).sync("tok", "dev-1") }
            // The poll loop syncs with the stored codes too: the worker starts after its cycle, so the two never download at once.
            await({ ShadowLog.getLogsForTag("SktvSync").map { it.msg } }) { "Manifest sync cycle finished" in it }
            // single() fails unless exactly one work item is registered under this unique name.
            val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("manifest_sync").get().single() }

            app.startInNewProcess()
            // The restart must leave the sync worker finished with SUCCEEDED, and the file on disk
            // must hold the served bytes.
            assertEquals(WorkInfo.State.SUCCEEDED, await(work) { it.state.isFinished }.state)
            assertArrayEquals(video, File(app.filesDir, "videos/a.mp4").readBytes())
        }
    }

    @Test
    fun deviceAdminReceiverIsRegisteredWithTheFrameworkDefaults() {
        val enabled = Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
        // The query is limited to this package, and single() requires exactly one matching
        // receiver.
        val receiver = app.packageManager.queryBroadcastReceivers(Intent(enabled).setPackage(app.packageName), 0).single()
        assertEquals(SignageDeviceAdminReceiver::class.java.name, receiver.activityInfo.name)
        // Calling onReceive directly with the enabled action must not throw.
        SignageDeviceAdminReceiver().onReceive(app, enabled)
    }

    @Test
    fun workDaoFactoryHandsOutEachDaoOfWorkManagersDatabase() {
        app.startInNewProcess()
        val db = WorkManagerImpl.getInstance(app).workDatabase as WorkDatabase_Impl
        val expected = listOf(WorkSpecDao_Impl::class, DependencyDao_Impl::class, WorkTagDao_Impl::class, SystemIdInfoDao_Impl::class,
            WorkNameDao_Impl::class, WorkProgressDao_Impl::class, PreferenceDao_Impl::class, PreferenceDao_Impl::class)
        // The mode is the list index, so modes 0 to 7 map in order, and 6 and 7 both give
        // PreferenceDao_Impl.
        expected.forEachIndexed { mode, type -> assertEquals(type.java, WorkDaoFactory(db, mode.toByte()).invoke().javaClass) }
        val dao = WorkDaoFactory(db, 6).invoke() as PreferenceDao
        // The DAO runs on a pool thread, since Room refuses database access on the main thread by
        // default; 7 is inserted and read back.
        assertEquals(7L, Executors.newCachedThreadPool().submit<Long?> { dao.insertPreference(Preference("k", 7L)); dao.getLongValue("k") }.get())
    }
}
