package unnamed

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller.EXTRA_SESSION_ID as SESSION
import android.content.pm.PackageInstaller.EXTRA_STATUS as STATUS
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.test.*
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UpdateInstallTest {
    private val confirm = Intent("confirm")
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val app = context as com.jalralix.signage.SignageApplication
    private val release = DownloadRequest(2L, "2.0", UpdateType.OPTIONAL, "http://localhost:1/a.apk", 10L, "ab".repeat(32))
    private val prefs = context.getSharedPreferences("update", 0)

    private fun TestScope.manager(current: CurrentVersion = CurrentVersion(context.packageName, 1L)) =
        testManager(context, "http://localhost:1", current)

    private fun apk() = File("target/release/signage-2.apk").copyTo(File(context.cacheDir, "u.apk"), true)

    @Test
    fun installCommitsASessionWithTheRestartTarget() = runTest {
        val file = apk()
        val manager = manager()
        val update = release.copy(sha256 = sha(file))

        manager.installApk(update, file)

        assertEquals(Installing(update, false, null, false), manager.state.value)
        assertEquals(2L, prefs.getLong("restart_target_version_code", -1L))
        val info = context.packageManager.packageInstaller.getSessionInfo(manager.sessionId!!)!!
        assertEquals(context.packageName, info.appPackageName)
    }

    @Test
    fun installerResultsReachTheManager() = runTest {
        val manager = testManager(context, "http://localhost:1", scope = backgroundScope)
        manager.start((app.component as AppComponent).events.get())
        for ((fill, expected) in listOf(
            Intent().putExtra(STATUS, 3).putExtra("android.content.pm.extra.DEVELOPER_VERIFICATION_FAILURE_REASON", 2) to
                { u: DownloadRequest -> DownloadFinished(u, VerificationFailed(2)) },
            Intent().putExtra(STATUS, 6) to { u: DownloadRequest -> DownloadFinished(u, NotEnoughSpace(20L, manager.timeProvider.freeBytes())) },
            Intent().putExtra(STATUS, -1).putExtra(Intent.EXTRA_INTENT, confirm) to { u: DownloadRequest -> Installing(u, false, confirm, true) },
            Intent().putExtra(STATUS, 0) to { _: DownloadRequest -> Idle },
        )) {
            val file = apk()
            val update = release.copy(sha256 = sha(file))
            manager.installApk(update, file)
            val id = manager.sessionId!!
            // What the installer does: it fills the session's status into the committed intent.
            PendingIntent.getBroadcast(app, id, Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(app.packageName),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE).send(app, 0, fill.putExtra(SESSION, id))
            shadowOf(Looper.getMainLooper()).idle()
            advanceUntilIdle()
            assertEquals(expected(update), manager.state.value)
        }
    }

    @Test
    fun installGuardDeletesTheFileAndFailsWithCode4() = runTest {
        for ((update, current, detail) in listOf(
            Triple(release.copy(versionCode = 3L), CurrentVersion(context.packageName, 1L), "com.jalralix.signage:2"),
            Triple(release, CurrentVersion(context.packageName, 2L), "com.jalralix.signage:2"),
            Triple(release, CurrentVersion("other.app", 1L), "com.jalralix.signage:2"),
            Triple(release, CurrentVersion(context.packageName, 1L), "unreadable"),
        )) {
            val file = if (detail == "unreadable") File(context.cacheDir, "x.apk").apply { writeText("x") } else apk()
            val manager = manager(current)

            manager.installApk(update, file)

            assertEquals(DownloadFinished(update, InstallFailed(4, "APK mismatch: $detail")), manager.state.value)
            assertFalse(file.exists())
            assertNull(manager.sessionId)
            assertFalse(prefs.contains("restart_target_version_code"))
        }
    }

    @Test
    fun userActionsMoveTheState() = runTest {
        val manager = manager()
        fun act(kind: Int) {
            JobLauncher.launch(manager.scope, manager.dispatcher, null, ViewModelCoroutine(manager, null, kind.toByte()), 2)
            advanceUntilIdle()
        }
        val installer = context.packageManager.packageInstaller
        val installing = Installing(release, false, null, true)
        manager.stateFlow.value = installing
        act(0)
        assertEquals(installing.copy(awaitingUser = false), manager.state.value)

        val intent = Intent("confirm")
        manager.pendingIntent = intent
        act(3)
        assertEquals(installing.copy(pendingIntent = intent, awaitingUser = false), manager.state.value)

        manager.pendingIntent = null
        manager.sessionId = installer.createSession(android.content.pm.PackageInstaller.SessionParams(1))
        prefs.edit().putLong("restart_target_version_code", 2L).commit()
        act(3)
        assertEquals(DownloadFinished(release, InstallCancelled), manager.state.value)
        assertTrue(installer.allSessions.isEmpty())
        assertFalse(prefs.contains("restart_target_version_code"))

        manager.stateFlow.value = Available(release)
        act(2)
        assertEquals(PostponedState, manager.state.value)
        assertEquals(2L, manager.installedVersionCode)
        val forced = release.copy(updateType = UpdateType.FORCED)
        manager.stateFlow.value = Available(forced)
        act(2)
        assertEquals(Available(forced), manager.state.value)
    }

    @Test
    fun sessionMonitorWaitsThenFlagsOrCancels() = runTest {
        val installer = context.packageManager.packageInstaller
        for (active in listOf(true, false, null)) {
            val manager = manager()
            val id = installer.createSession(android.content.pm.PackageInstaller.SessionParams(1))
            if (active == null) installer.abandonSession(id) else installer.getSessionInfo(id)!!.active = active
            manager.sessionId = id
            val installing = Installing(release, false, null, false)
            manager.stateFlow.value = installing
            val start = testScheduler.currentTime

            JobLauncher.launch(manager.scope, manager.dispatcher, null, ViewModelCoroutine(manager, null, 1), 2)
            advanceUntilIdle()

            val expected = when (active) {
                true -> installing
                false -> installing.copy(awaitingUser = true)
                null -> DownloadFinished(release, InstallCancelled)
            }
            assertEquals(expected, manager.state.value)
            assertEquals(if (active == null) 70_000L else 10_000L, testScheduler.currentTime - start)
        }
    }
}

fun sha(file: File) = java.security.MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

/** The update manager as the app's component builds it, on the test's scheduler. */
fun TestScope.testManager(context: Application, server: String, current: CurrentVersion = CurrentVersion(context.packageName, 1L), scope: CoroutineScope = this): UpdateManager {
    val storage = StorageProvider(context, File(context.filesDir, "updates"))
    val client = OkHttpClient()
    val settings = SettingsProvider(context.getSharedPreferences("sync", 0).apply { edit().putString("base_url", server).commit() })
    return UpdateManager(
        Dispatcher(client, Moshi.Builder().add(AdapterRegistry.FACTORY).build(), settings, current), DownloadRetrier(client, storage),
        PackageSessionInstaller(context), storage, settings, PreferencesHolder(context.getSharedPreferences("update", 0)), current,
        TestAnalytics(), scope, StandardTestDispatcher(testScheduler),
    )
}

/** Records the analytics events the update code sends. */
class TestAnalytics : Handler {
    val events = mutableListOf<String>()

    override fun track(event: String, attrs: Map<String, *>) {
        events += event + attrs
    }

    override fun reportError(event: String, message: String?, error: Throwable?) {
        events += event
    }
}
