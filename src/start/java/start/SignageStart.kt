package start

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
        println("== first start, no server set yet: sync worker ${await(work) { it.state.isFinished }.state}")
        // The device's settings: the server's address, the access token and the device id.
        app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl())
            .putString(SyncSettings.KEY_ACCESS_TOKEN, SCHOOL).putString(SyncSettings.KEY_DEVICE_ID, DEVICE).commit()
        // Android starts the app again: its start enqueues the sync worker, which now syncs.
        app.onCreate()
        println("== app started again: sync worker ${await(work) { it.state.isFinished }.state}")
        val syncer = locator.`provider19$delegate`.get() as ManifestRepository
        val rows = runBlocking { syncer.observeLocalVideos().first() }
        rows.forEach { println("   row ${it.id}: ${it.status}, ${it.sizeBytes} bytes, ${it.localPath}") }
        println("   files: ${File(app.filesDir, "videos").list()?.sorted()}")

        // The codes typed in: verified with the server, then kept in the app's settings store.
        val store = locator.`businessSettings$delegate`.get() as ManifestSource
        val session = AuthSession(locator.`remoteConfigService$delegate`.get() as ManifestApi, store, app)
        session.schoolCode.value = SCHOOL
        session.deviceCode.value = DEVICE
        runBlocking { SyncCoroutine.authenticate(session, SCHOOL, DEVICE) }
        println("== codes entered: authorized=${session.authorized.value} error=${session.error.value} stored=${runBlocking { store.codes.first() }}")

        // The player screen: the downloaded rows become media items, which the player is given.
        val player = rp0(Looper.getMainLooper())
        val screen = fe3()
        val scope = store.scope
        z6.z(scope, null, CoroutineStart.UNDISPATCHED, PlaylistUpdateContinuation(kg2(syncer.observeLocalVideos(), store.codes), screen, null, 1), 1)
        val media = await({ screen.items.value }) { it.size == items.size }
        runBlocking { z6.z(this, null, CoroutineStart.DEFAULT, PlaylistUpdateContinuation(xe2(mb0(player), false), ArrayList(media), null, null), 1).join() }
        shadowOf(Looper.getMainLooper()).idle()
        println("== player: ${(0 until player.r()).map { player.n().m(it, player.a, 0).b.let { item -> "${item.a} <- ${item.b}" } }}, " +
            "current ${player.i()?.a}, playWhenReady=${player.playWhenReady}, state ${player.t()}")

        // The update: checked, downloaded, verified and handed to the installer.
        val manager = locator.`billingViewModel$delegate`.get() as UpdateManager
        val states = mutableListOf<String>()
        // Unconfined, so every state the manager sets is seen as it is set.
        scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { manager.state.collect { states += it.javaClass.simpleName } }
        runBlocking { manager.onUpdateCheck() }
        val update = manager.state.value.update!!
        manager.startInstall(update, false)
        // The installer finishes and reports to the intent the session was committed with.
        val sessionId = await({ manager.sessionId.takeIf { manager.state.value is Installing } }) { it != null }!!
        // The id is known before the session is committed with that intent: wait for the intent.
        await({ PendingIntent.getBroadcast(app, sessionId, Intent("com.jalralix.signage.action.INSTALL_STATUS").setPackage(app.packageName),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE) }) { it != null }!!
            .send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS).putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId))
        await({ manager.state.value }) { it == Idle }
        println("== update ${update.versionName} (${update.sizeBytes} bytes): states $states")
        // The system tells the app its package was replaced.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val target = app.getSharedPreferences(ContextLambda.UPDATE_PREFS, 0).getLong("restart_target_version_code", -1)
        println("   package replaced: restart target $target (this process runs version 1: the replaced app restarts itself)")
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
