package com.jalralix.signage

import android.app.admin.DeviceAdminReceiver
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.*
import com.jalralix.signage.feature.update.impl.SignageDeviceAdminReceiver
import java.util.concurrent.Executors
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.*

/** Robolectric keeps WorkManager's statics between the tests of one sandbox: start as a new process would. */
fun SignageApplication.startInNewProcess() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkScheduler.instance = null
    WorkScheduler.defaultInstance = null
    onCreate()
}

/** Waits for a condition that background threads make true. */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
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
        assertTrue(app.initialized)
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory as MapWorkerFactory
        assertSame(component.manifestSyncWorkerProvider, factory.workerFactories["com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker"])
        val scheduler = WorkScheduler.instance
        app.onCreate()
        assertSame(scheduler, WorkScheduler.instance)

        val dispatcher = component.analyticsManagerProvider.get() as AnalyticsDispatcher
        assertSame(dispatcher, component.locator.getAnalytics())
        assertTrue(dispatcher.enabled)
        // The Sentry provider's init task ran once on the dispatcher's executor.
        await { ShadowLog.getLogsForTag("SktvAnalytics").any { it.msg == "Sentry auto-init is off or DSN is empty" } }
        assertEquals(1, ShadowLog.getLogsForTag("SktvAnalytics").count { it.msg.startsWith("Sentry auto-init") })
    }

    @Test
    fun deviceAdminReceiverIsRegisteredWithTheFrameworkDefaults() {
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.packageName), PackageManager.GET_META_DATA)
        assertEquals(SignageDeviceAdminReceiver::class.java.name, receivers.single().activityInfo.name)
        SignageDeviceAdminReceiver().onReceive(app, Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
    }

    @Test
    fun workDaoFactoryHandsOutEachDaoOfWorkManagersDatabase() {
        app.startInNewProcess()
        val db = WorkManagerImpl.getInstance(app).workDatabase as WorkDatabase_Impl
        val expected = listOf(WorkSpecDao_Impl::class, DependencyDao_Impl::class, WorkTagDao_Impl::class, SystemIdInfoDao_Impl::class,
            WorkNameDao_Impl::class, WorkProgressDao_Impl::class, PreferenceDao_Impl::class, PreferenceDao_Impl::class)
        expected.forEachIndexed { mode, type -> assertEquals(type.java, WorkDaoFactory(db, mode.toByte()).invoke().javaClass) }
        // The DAO works on WorkManager's own database (off the main thread, as Room requires).
        val dao = WorkDaoFactory(db, 6).invoke() as PreferenceDao
        val stored = Executors.newSingleThreadExecutor().submit<Long?> {
            dao.insertPreference(Preference("k", 7L))
            dao.getLongValue("k")
        }.get()
        assertEquals(7L, stored)
    }
}
