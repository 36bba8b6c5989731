/*
 * Runs the app component's own update manager under Robolectric against a local server serving the
 * built release directory, and checks how installer results move its state. The manager is made
 * lazily, only after the sync base URL is written, so it points at that server. Each case installs
 * the apk, sends a status to the broadcast the install registered for its session, and waits for
 * the state that status should produce.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller.EXTRA_SESSION_ID
import android.content.pm.PackageInstaller.EXTRA_STATUS
import androidx.test.core.app.ApplicationProvider
import com.jalralix.signage.SignageApplication
import com.jalralix.signage.await
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The update jobs on the app component's manager, against the stub server serving the built release. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()
    private val server = StubServer(File("target/release"), 0)
    private val apk = File("target/release/signage-2.apk")
    private val update = DownloadRequest(2L, "2.0", UpdateType.OPTIONAL, "${server.baseUrl()}/signage-2.apk", apk.length(), sha(apk))
    private val manager by lazy {
        app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()
        (app.component as AppComponentImpl).locator.updateManager.get() as UpdateManager
    }

    @After
    fun stop() = server.close()

    @Test
    fun installerResultsMoveTheInstallOn() {
        // Status 3 with reason 2 must become VerificationFailed(2), 6 a NotEnoughSpace asking
        // twice the apk size, -1 an Installing that waits for the user with the nested intent, and
        // 0 Idle.
        for ((fill, expected) in listOf<Pair<Intent, (UpdateState) -> Boolean>>(
            Intent().putExtra(EXTRA_STATUS, 3).putExtra("android.content.pm.extra.DEVELOPER_VERIFICATION_FAILURE_REASON", 2) to { it == DownloadFinished(update, VerificationFailed(2)) },
            Intent().putExtra(EXTRA_STATUS, 6) to { ((it as? FailedResult)?.error as? NotEnoughSpace)?.requiredBytes == 2 * apk.length() },
            Intent().putExtra(EXTRA_STATUS, -1).putExtra(Intent.EXTRA_INTENT, Intent("ok")) to
                { it is Installing && it.awaitingUser && it.pendingIntent?.action == "ok" },
            Intent().putExtra(EXTRA_STATUS, 0) to { it == Idle },
        )) {
            runBlocking { manager.installApk(update, apk.copyTo(File(app.cacheDir, "u.apk"), true)) }
            // The session id is also the request code of the status broadcast; with FLAG_NO_CREATE
            // getBroadcast returns null when no such intent exists, so the send would fail had the
            // install not registered one.
            val id = manager.sessionId!!
            // As the installer does: the session's status is filled into the intent the install committed.
            PendingIntent.getBroadcast(app, id, Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(app.packageName),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE).send(app, 0, fill.putExtra(EXTRA_SESSION_ID, id))

            await({ manager.state.value }, expected)
        }
    }
}
