/*
 * Checks the update manager's rules on an instance wired by hand, against a local server serving a
 * temporary folder, on runTest's virtual clock. Each test writes release.json through release,
 * builds a manager whose settings point at that server and whose jobs run on a
 * StandardTestDispatcher, then sets or drives its state. It then checks the resulting state, the
 * recorded events, the files left in storage and the installer sessions; the download test also
 * checks how much virtual time each outcome took.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInstaller.SessionParams
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.*
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * SHA-256 of the whole file as lowercase hex, two digits per byte.
 */
fun sha(file: File) = java.security.MessageDigest.getInstance("SHA-256").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

/** The update rules on a um joined as the component joins it, on the test's virtual clock. */
@RunWith(RobolectricTestRunner::class)
class UpdateRulesTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = context.getSharedPreferences("update", 0)
    private val apk by lazy { File("target/release/signage-2.apk").copyTo(folder.root.resolve("signage-2.apk")) }
    private val server by lazy { StubServer(folder.root, 0) }
    private val update by lazy { DownloadRequest(2L, "2.0", UpdateType.OPTIONAL, "${server.baseUrl()}/signage-2.apk", apk.length(), sha(apk)) }
    private val installer get() = context.packageManager.packageInstaller
    private val events = mutableListOf<String>()

    @After
    fun stop() = server.close()

    /**
     * The manager runs on this TestScope with a StandardTestDispatcher on its scheduler, so its
     * delays advance only virtual time; current and pkg set the installed version and package it
     * compares against.
     */
    private fun TestScope.manager(current: Long = 1L, pkg: String = context.packageName): UpdateManager {
        val storage = StorageProvider(context, File(context.filesDir, "updates"))
        val client = OkHttpClient()
        val settings = SettingsProvider(context.getSharedPreferences("sync", 0).apply { edit().putString("base_url", server.baseUrl()).commit() },
            ManifestSource({ File(context.filesDir, "settings") }, this))
        val version = CurrentVersion(pkg, current)
        return UpdateManager(Dispatcher(client, Moshi.Builder().add(AdapterRegistry.FACTORY).build(), settings, version),
            DownloadRetrier(client, storage), PackageSessionInstaller(context), storage, settings, PreferencesHolder(prefs), version,
            object : Handler {
                // A tracked event is recorded with its attribute map appended, an error by its
                // name only.
                override fun track(event: String, attrs: Map<String, *>) = events.plusAssign(event + attrs)
                override fun reportError(event: String, message: String?, error: Throwable?) = events.plusAssign(event)
            }, this, StandardTestDispatcher(testScheduler))
    }

    /**
     * The apk URL is relative to the server, and size and hash are those of the copied apk.
     */
    private fun release(type: String = "optional", version: Int = 2) = folder.root.resolve("release.json").writeText(
        """{"version_code":$version,"version_name":"2.0","update_type":"$type","apk_url":"signage-2.apk","apk_size_bytes":${apk.length()},"apk_sha256":"${sha(apk)}"}""")

    @Test
    fun checkRules() = runTest {
        release()
        val um = manager()
        // A check leaves a state that is downloading or already finished untouched.
        for (busy in listOf(Downloading(update.copy(versionCode = 3L), 0L, 1L, 0L), DownloadFinished(update, NetworkError))) {
            um.stateFlow.value = busy
            um.onUpdateCheck()
            assertSame(busy, um.state.value)
        }
        // With version 2 recorded as installed, a check turns the postponed state to Idle.
        um.installedVersionCode = 2L
        um.stateFlow.value = PostponedState
        um.onUpdateCheck()
        assertEquals(Idle, um.state.value)
        // A forced release starts the download at once with the apk's full size as total; its job
        // is cancelled before going on.
        release("forced")
        um.onUpdateCheck()
        assertEquals(Downloading(update.copy(updateType = UpdateType.FORCED), 0L, apk.length(), 0L), um.state.value)
        um.installJob!!.cancel()
        // An older release or none at all turns an offered update back to Idle.
        for (answer in listOf({ release(version = 1) }, { folder.root.resolve("release.json").delete() })) {
            answer()
            um.stateFlow.value = Available(update)
            um.onUpdateCheck()
            assertEquals(Idle, um.state.value)
        }
        // With the server closed the check fails and reports update_check_failed.
        server.close()
        um.onUpdateCheck()
        assertEquals("update_check_failed", events.last())
    }

    @Test
    fun timedDownloadRefetchesTimesAndInstalls() = runTest {
        release()
        val um = manager()

        // The refetched release replaces the one asked for.
        um.downloadTimed(update.copy(sha256 = "0".repeat(64)), refreshFirst = true)

        // The request's zero hash would fail verification, so reaching Installing shows the
        // refetched release's hash was used.
        assertEquals(Installing(update, false, null, false), um.state.value)
        assertEquals(listOf("update_download_started", "update_download_completed", "update_install_started"),
            events.map { it.substringBefore('{') })
        assertTrue("duration_ms" in events[1])
    }

    @Test
    fun forcedUpdateIsRetriedUntilTheStateChanges() = runTest {
        val um = manager()
        val failedAt = mutableListOf<Long>()
        // The unconfined collector sees every state: it notes the virtual time of each failure and
        // sets Idle at the second, which ends the retries.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) {
            um.state.collect { if (it is FailedResult && failedAt.add(currentTime) && failedAt.size == 2) um.stateFlow.value = Idle }
        }

        um.startInstall(update.copy(updateType = UpdateType.FORCED, downloadUrl = "${server.baseUrl()}/gone.apk"), false)
        advanceUntilIdle()

        assertEquals(Idle, um.state.value)
        assertTrue(failedAt[1] - failedAt[0] >= 60_000L)
        // Each failure is reported once as HTTP 404; dropLast removes the closing brace of the
        // attribute map.
        assertEquals(List(2) { "download_failed: HTTP 404" }, events.map { it.substringAfter("error=").dropLast(1) })
    }

    @Test
    fun downloadReusesResumesRestartsAndBacksOff() = runTest {
        // A 206 appends to the part (a wrong part fails the hash); 200 and 416 restart; 5xx and cut bodies back off.
        val good = apk.readBytes()
        var calls = 0
        // A route answers a non-200 code with an empty text body; a 200 declares the full length,
        // but for /cut.apk only 1000 bytes follow.
        fun route(path: String, answer: (Map<String, *>) -> Int) = server.route(path) {
            val code = answer(it.requestHeaders)
            if (code != 200) StubServer.sendText(it, code, "") else it.sendResponseHeaders(200, good.size.toLong())
            if (code == 200) it.responseBody.write(good, 0, if (path == "/cut.apk") 1000 else good.size)
        }
        route("/full.apk") { 200 }
        route("/cut.apk") { if ("Range" in it) 416 else 200 }
        route("/busy.apk") { if (++calls <= 2) 503 else 200 }
        route("/down.apk") { 503 }
        val a = "signage-2.apk"
        // Each case gives a path, the bytes of any partial file left beforehand, and the expected
        // error, alone or paired with the virtual time spent: the good first 1000 bytes resume,
        // zeros fail the hash, full.apk restarts, cut.apk and busy.apk back off 6 s, down.apk 60
        // s, none.apk fails on 404, reuse finds the whole file in place, and the huge size runs
        // out of space.
        for ((i, case) in listOf(
            Triple(a, good.copyOf(1000), null),
            Triple(a, ByteArray(1000), CorruptedFile),
            Triple("full.apk", ByteArray(1000), null),
            Triple("cut.apk", null, CorruptedFile to 6_000L),
            Triple("busy.apk", null, null to 6_000L),
            Triple("down.apk", null, NetworkError to 60_000L),
            Triple("none.apk", null, DownloadFailed("HTTP 404")),
            Triple("reuse", good, null),
            Triple(a, null, NotEnoughSpace(Long.MAX_VALUE / 4 * 3 + 67108864L, 0L)),
        ).withIndex()) {
            val (path, part, outcome) = case
            val storage = StorageProvider(context, File(context.filesDir, "d$i").apply { mkdirs() })
            var request = update.copy(downloadUrl = "${server.baseUrl()}/$path")
            // Only the space case changes the size, to a quarter of Long.MAX_VALUE.
            if (outcome is NotEnoughSpace) request = request.copy(sizeBytes = Long.MAX_VALUE / 4)
            val name = "${Clock.fileName(request)}.apk"
            // An unrelated apk is planted; the check below expects it gone after every success but
            // reuse.
            File(storage.directory, "old.apk").writeText("x")
            // The reuse case plants the finished file under its final name, the others a .part
            // file.
            if (part != null) File(storage.directory, if (path == "reuse") name else "$name.part").writeBytes(part)
            val start = testScheduler.currentTime

            val result = runCatching { DownloadRetrier(OkHttpClient(), storage).download(request).toList() }

            // A bare outcome means no back-off, so 0 ms are expected.
            val (error, time) = outcome as? Pair<*, *> ?: (outcome to 0L)
            val failure = (result.exceptionOrNull() as DownloadException?)?.error
            // Free space depends on the machine, so availableBytes is zeroed before comparing.
            assertEquals(path, error, if (failure is NotEnoughSpace) failure.copy(availableBytes = 0L) else failure)
            assertEquals(path, time, testScheduler.currentTime - start)
            if (error == null) {
                assertArrayEquals(good, (result.getOrThrow().last() as FileRequest).file.readBytes())
                // Only this request's file stays, except when a verified file is reused as it is.
                assertEquals(path, if (path == "reuse") setOf(name, "old.apk") else setOf(name), storage.directory.list()!!.toSet())
            }
        }
    }

    @Test
    fun installGuardDeletesTheFileAndFailsWithCode4() = runTest {
        val read = "com.jalralix.signage:2"
        // Four mismatches: a request for version 3, an installed version already at 2, a manager
        // for another package, and a file that is not an apk; the detail is what the message
        // names, the package and version read from the file or unreadable.
        for ((request, um, detail) in listOf(Triple(update.copy(versionCode = 3L), manager(), read),
            Triple(update, manager(current = 2L), read), Triple(update, manager(pkg = "other.app"), read), Triple(update, manager(), "unreadable"))) {
            val file = File(context.cacheDir, "$detail.apk").apply { if (detail == "unreadable") writeText("x") else apk.copyTo(this, true) }

            um.installApk(request, file)

            assertEquals(DownloadFinished(request, InstallFailed(4, "APK mismatch: $detail")), um.state.value)
            assertFalse(file.exists())
            assertNull(um.sessionId)
            assertFalse(prefs.contains("restart_target_version_code"))
        }
    }

    @Test
    fun userActionsMoveTheState() = runTest {
        val um = manager()
        fun act(kind: Int, state: UpdateState): UpdateState {
            um.stateFlow.value = state
            // Launches ViewModelCoroutine with the given kind in the manager's scope and runs all
            // its jobs to the end on virtual time.
            JobLauncher.launch(um.scope, um.dispatcher, null, ViewModelCoroutine(um, null, kind.toByte()), 2)
            advanceUntilIdle()
            return um.state.value
        }
        val installing = Installing(update, false, null, false)
        val waiting = installing.copy(awaitingUser = true)
        // Kind 0 moves a waiting install back to installing; kind 3 with a pending intent does the
        // same and carries the intent.
        assertEquals(installing, act(0, waiting))
        um.pendingIntent = Intent("confirm")
        assertEquals(installing.copy(pendingIntent = um.pendingIntent), act(3, waiting))
        // The monitor looks after 10 s: an active session goes on, an inactive one waits for the user, one gone a minute more is cancelled.
        for ((active, expected) in listOf(true to installing, false to waiting, null to DownloadFinished(update, InstallCancelled))) {
            val id = installer.createSession(SessionParams(1))
            // An abandoned session stands for one that is gone; the others are marked active or
            // not.
            if (active == null) installer.abandonSession(id) else installer.getSessionInfo(id)!!.active = active
            um.sessionId = id
            val start = testScheduler.currentTime
            assertEquals(expected, act(1, installing))
            assertEquals(if (active == null) 70_000L else 10_000L, testScheduler.currentTime - start)
        }
        um.pendingIntent = null
        val id = installer.createSession(SessionParams(1))
        um.sessionId = id
        // Kind 3 without a pending intent abandons the session and clears the stored restart
        // target, ending in InstallCancelled.
        prefs.edit().putLong("restart_target_version_code", 2L).commit()
        assertEquals(DownloadFinished(update, InstallCancelled), act(3, installing))
        assertNull(installer.getSessionInfo(id))
        assertFalse(prefs.contains("restart_target_version_code"))
        // Kind 2 postpones an optional offer and records its version as installed; a forced offer
        // is left as it is.
        assertEquals(PostponedState, act(2, Available(update)))
        assertEquals(2L, um.installedVersionCode)
        val forced = Available(update.copy(updateType = UpdateType.FORCED))
        assertEquals(forced, act(2, forced))
        // Start from an offered update, retry from a failure: both download and install.
        for (from in listOf(Available(update), DownloadFinished(update, NetworkError))) assertEquals(installing, act(4, from))
    }
}
