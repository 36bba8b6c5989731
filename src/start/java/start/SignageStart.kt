package start

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.jalralix.signage.MainActivity
import com.jalralix.signage.SignageApplication
import io.sentry.Sentry
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import unnamed.*

/**
 * The start: the app under Robolectric, its host here, the way Android would run it. The host's
 * part only: the content the stub server serves, the device's settings, typing the codes, the
 * installer's result and the system's broadcasts; every class it drives is the program's own.
 */
@RunWith(RobolectricTestRunner::class)
class SignageStart {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()
    private val locator = (app.component as AppComponentImpl).locator

    /** Runs the main looper until [done] holds for what the app's background threads produce. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            check(System.currentTimeMillis() < end) { "gave up waiting: $value" }
            Thread.sleep(50)
        }
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun start() {
        println("== ${app.javaClass.simpleName} created from the manifest, version ${app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode}")
        // The analytics backend: Sentry with a local DSN whose events are printed, not sent.
        Sentry.init {
            it.dsn = "http://key@localhost/1"
            it.setBeforeBreadcrumb { crumb, _ -> println("   analytics event: ${crumb.message} ${crumb.data}"); crumb }
            it.setBeforeSend { event, _ -> println("   analytics error: ${event.message?.formatted ?: event.throwable}"); null }
        }

        // The server: a manifest with two small videos, the codes it knows, and the built release.
        val content = Files.createTempDirectory("signage-content").toFile()
        val server = StubServer(content, 0).auth(SCHOOL, DEVICE)
        val items = listOf("welcome", "menu").mapIndexed { order, id ->
            val bytes = Random(order).nextBytes(48 * 1024)
            File(content, "videos/$id.mp4").apply { parentFile!!.mkdirs() }.writeBytes(bytes)
            """{"id":"$id","url":"${server.baseUrl()}/videos/$id.mp4","checksum":"sha256:${sha256(bytes)}","size":${bytes.size},"duration":8.0,"order":$order}"""
        }
        File(content, "api").mkdir()
        File(content, "api/manifest.json").writeText("""{"version":1,"updatedAt":"2026-12-18T09:00:00Z","playlist":[${items.joinToString(",")}]}""")
        File(content, "api/verify.json").writeText("{}")
        File("target/release").copyRecursively(content)
        println("== stub server at ${server.baseUrl()} serving ${content.walk().filter { it.isFile }.map { it.relativeTo(content) }.toList()}")

        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("manifest_sync").get().single() }
        println("== app started, no server set yet: sync worker ${await(work) { it.state.isFinished }.state}")
        // The device's setting: the server's address.
        app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()

        // The launcher starts the package's launch activity.
        val launch = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<MainActivity>, launch).setup()
        val screen = controller.get()
        val states = mutableListOf<String>()
        val lines = mutableListOf<String>()
        // Unconfined, so every state the manager sets is seen as it is set; the screen's update line as it changes.
        screen.updates.scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { screen.updates.state.collect { states += it.javaClass.simpleName } }
        screen.updateText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(text: Editable) = lines.plusAssign(text.toString())
        })
        await({ screen.form.isShown }) { it }
        println("== screen ${screen.javaClass.simpleName}: form shown, fields ${listOf(screen.schoolField, screen.deviceField).map { it.hint }}, button \"${(screen.enterButton as TextView).text}\"")

        // The codes typed in and entered: verified with the server, then kept in the app's settings store.
        screen.schoolField.setText(SCHOOL)
        screen.deviceField.setText(DEVICE)
        screen.enterButton.performClick()
        await({ screen.playerView.isShown }) { it }
        val store = locator.settingsStore.get() as ManifestSource
        println("== codes entered: form shown=${screen.form.isShown}, error=${screen.formError.text}, stored ${runBlocking { store.codes.first() }}")

        // The poll loop syncs with the stored codes; the screen hands the downloaded playlist to its player.
        val player = screen.player
        await({ player.getMediaItemCount() }) { it == items.size }
        val syncer = locator.playlistSyncer.get() as ManifestRepository
        runBlocking { syncer.observeLocalVideos().first() }.forEach { println("   row ${it.id}: ${it.status}, ${it.sizeBytes} bytes, ${it.localPath}") }
        println("   files: ${File(app.filesDir, "videos").list()?.sorted()}")
        println("== player: ${(0 until player.getMediaItemCount()).map { player.getCurrentTimeline().getWindow(it, player.window, 0).mediaItem.let { item -> "${item.mediaId} <- ${item.uri}" } }}, " +
            "current ${player.getCurrentMediaItem()?.mediaId}, playWhenReady=${player.playWhenReady}, state ${player.getPlaybackState()}")
        val buttons = listOf(screen.controls.toggleButton, screen.controls.anchorView, screen.controls.subtitleButton, screen.controls.overflowShowButton)
        println("   controls: ${buttons.map { (it as TextView).text }}")

        // The update the screen checked when it started: offered, then installed from its button.
        await({ screen.installButton.isShown }) { it }
        println("== update offered: \"${screen.updateText.text}\", Install shown, Later shown=${screen.laterButton.isShown}")
        screen.installButton.performClick()
        val manager = screen.updates
        val sessionId = await({ manager.sessionId.takeIf { manager.state.value is Installing } }) { it != null }!!
        // The installer reports to the intent the session was committed with (the id is known before the commit).
        val status = await({ PendingIntent.getBroadcast(app, sessionId, Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(app.packageName),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) }) { it != null }!!
        val result = { code: Int -> Intent().putExtra(PackageInstaller.EXTRA_STATUS, code).putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId) }
        // First it asks the user: the screen starts its prompt, which the user confirms.
        status.send(app, 0, result(PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL")))
        val prompt = await({ shadowOf(screen).nextStartedActivityForResult }) { it != null }
        println("   the screen started the installer's prompt ${prompt.intent.action}; the user confirms")
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        status.send(app, 0, result(PackageInstaller.STATUS_SUCCESS))
        await({ manager.state.value }) { it == Idle }
        println("== update lines shown: ${lines.filter { it.isNotEmpty() }.distinct()}")
        println("   states $states")

        // The system replaces the package by version 2 and runs it in a new process, whose component is built afresh.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { longVersionCode = 2; versionName = "2.0" }
        app.componentManager.component = null
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val restart = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null }
        println("== package replaced by version 2: UpdateRestarter started ${restart?.component?.className} again")
        controller.pause().stop().destroy()
        println("   screen closed: player released=${player.released}")
        server.close()
        Sentry.close()
    }

    companion object {
        const val SCHOOL = "north-school"
        const val DEVICE = "screen-1"

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(SignageStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
