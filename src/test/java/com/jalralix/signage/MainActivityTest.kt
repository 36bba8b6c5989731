/*
 * Robolectric tests of MainActivity, started from the package's launch intent against a
 * StubServer. One test enters codes on the form until the player holds the synced item; the other
 * installs an offered update. screen() stores the server's address before the activity is built,
 * so the activity uses it from the start. The tests then drive the views and use await, defined in
 * AppStartTest.kt in this package, to wait for background work to show in the views or in the
 * update manager's state.
 */
package com.jalralix.signage

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller.*
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.*

/** The app's screen as the launcher starts it, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()

    private fun screen(server: StubServer): MainActivity {
        // commit writes synchronously, so the address is stored before setup starts the activity.
        app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    @Test
    fun codesEnteredOnTheFormGiveAPlayerHoldingTheSyncedItems() {
        val content = Files.createTempDirectory("content").toFile()
        // The server accepts only the school "north" with the device "screen-1".
        StubServer(content, 0).auth("north", "screen-1").use { server ->
            File(content, "api").mkdirs()
            File(content, "api/verify.json").writeText("{}")
            File(content, "a.mp4").writeText("alpha")
            File(content, "api/manifest.json").writeText("""{"version":1,"updatedAt":"2026-01-02T03:04:05Z","playlist":[{"id":"a","url":"${server.baseUrl()}/a.mp4",
                "checksum":"sha256:8ed3f6ad685b959ead7022518e1af76cd816f8e8ec7ccdda1ed4018e8f2223f8","size":5,"order":0}]}""")
            val screen = screen(server)
            fun enter(school: String) {
                screen.schoolField.setText(school)
                screen.deviceField.setText("screen-1")
                screen.enterButton.performClick()
            }

            // An unknown school must give the school error and keep the form up with the player
            // hidden.
            enter("south")
            assertEquals(app.getString(R.string.auth_error_school), await({ screen.formError.text.toString() }) { it.isNotEmpty() })
            assertTrue(screen.form.isShown && !screen.playerView.isShown)
            enter("north")
            // With the right codes, the test waits until the player holds the one synced item.
            await({ screen.player.getMediaItemCount() }) { it == 1 }
            assertTrue(!screen.form.isShown && screen.playerView.isShown)
            // The player plays the downloaded copy under filesDir/videos, not the server's URL.
            assertEquals(File(app.filesDir, "videos/a.mp4").path, screen.player.getCurrentMediaItem()!!.uri.path)
        }
    }

    @Test
    fun offeredUpdateIsInstalledFromTheScreen() {
        // The server serves the built release, so the screen's update check finds a release to
        // offer.
        StubServer(File("target/release"), 0).use { server ->
            val screen = screen(server)
            val manager = screen.updates
            await({ screen.installButton.isShown && screen.laterButton.isShown }) { it }
            screen.installButton.performClick()

            // The session id is read only once the state is Installing.
            val id = await({ manager.sessionId.takeIf { manager.state.value is Installing } }) { it != null }!!
            // With FLAG_NO_CREATE, getBroadcast returns null until the status intent exists with
            // the session id as its request code.
            val status = await({ PendingIntent.getBroadcast(app, id, Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(app.packageName),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) }) { it != null }!!
            // The installer asks the user: the screen starts its prompt; once it is confirmed, the state no longer awaits the user.
            status.send(app, 0, Intent().putExtra(EXTRA_SESSION_ID, id).putExtra(EXTRA_STATUS, STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, Intent("confirm")))
            val prompt = await({ shadowOf(screen).nextStartedActivityForResult }) { it != null }
            assertEquals("confirm", prompt.intent.action)
            shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, null)
            // After the prompt is confirmed, the state must still be Installing but no longer
            // awaiting the user.
            await({ manager.state.value }) { it is Installing && !it.awaitingUser }
            status.send(app, 0, Intent().putExtra(EXTRA_SESSION_ID, id).putExtra(EXTRA_STATUS, STATUS_SUCCESS))

            await({ manager.state.value }) { it == Idle }
            // After success, UPDATE_PREFS must hold 2 as the restart target version; -1 is
            // returned only when the key is absent.
            assertEquals(2L, app.getSharedPreferences(ContextLambda.UPDATE_PREFS, 0).getLong("restart_target_version_code", -1))
        }
    }
}
