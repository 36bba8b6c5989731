package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class) @Config(application = Application::class)
class UpdateDownloadTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val apk by lazy { File("target/release/signage-2.apk").copyTo(folder.root.resolve("signage-2.apk")) }
    private val server by lazy { StubServer(folder.root, 0) }
    private val update by lazy { DownloadRequest(2L, "2.0", UpdateType.OPTIONAL, "${server.baseUrl()}/signage-2.apk", apk.length(), sha(apk)) }

    @After
    fun stop() = server.close()

    private fun release(type: String = "optional", version: Int = 2) = folder.root.resolve("release.json").writeText(
        """{"version_code":$version,"version_name":"2.0","update_type":"$type","apk_url":"signage-2.apk",""" +
            """"apk_size_bytes":${apk.length()},"apk_sha256":"${sha(apk)}"}""",
    )

    @Test
    fun checkOffersTheNewRelease() = runTest {
        release()
        val manager = testManager(context, server.baseUrl())

        manager.onUpdateCheck()

        assertEquals(Available(update), manager.state.value)
    }

    @Test
    fun checkRules() = runTest {
        release()
        val manager = testManager(context, server.baseUrl())
        val other = Downloading(update.copy(versionCode = 3L), 0L, 1L, 0L)
        manager.stateFlow.value = other
        manager.onUpdateCheck()
        assertSame(other, manager.state.value)
        val failed = DownloadFinished(update, NetworkError)
        manager.stateFlow.value = failed
        manager.onUpdateCheck()
        assertSame(failed, manager.state.value)
        manager.installedVersionCode = 2L
        manager.stateFlow.value = PostponedState
        manager.onUpdateCheck()
        assertEquals(Idle, manager.state.value)
        release("forced")
        manager.onUpdateCheck()
        assertEquals(Downloading(update.copy(updateType = UpdateType.FORCED), 0L, apk.length(), 0L), manager.state.value)
        manager.installJob!!.cancel()
        for (answer in listOf({ release(version = 1) }, { folder.root.resolve("release.json").delete() })) {
            answer()
            manager.stateFlow.value = Available(update)
            manager.onUpdateCheck()
            assertEquals(Idle, manager.state.value)
        }
        server.close()
        manager.onUpdateCheck()
        assertEquals(listOf("update_check_failed"), (manager.analytics as TestAnalytics).events.filter { "check" in it })
    }

    @Test
    fun timedDownloadRefetchesDownloadsAndInstalls() = runTest {
        release()
        val manager = testManager(context, server.baseUrl())
        val states = mutableListOf<UpdateState>()
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { manager.state.collect { states += it } }

        manager.downloadTimed(update.copy(sha256 = "0".repeat(64)), refreshFirst = true)

        assertEquals(Downloading(update, 0L, apk.length(), 0L), states[1])
        assertEquals(apk.length(), (states[states.size - 2] as Downloading).downloadedBytes)
        assertEquals(Installing(update, false, null, false), manager.state.value)
        assertEquals(listOf("update_download_started", "update_download_completed", "update_install_started"),
            (manager.analytics as TestAnalytics).events.map { it.substringBefore('{') })
    }

    @Test
    fun forcedUpdateIsRetriedUntilTheStateChanges() = runTest {
        val manager = testManager(context, server.baseUrl())
        var failures = 0
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) {
            manager.state.collect { if (it is FailedResult && ++failures == 2) manager.stateFlow.value = Idle }
        }

        manager.startInstall(update.copy(updateType = UpdateType.FORCED, downloadUrl = "${server.baseUrl()}/gone.apk"), false)
        advanceUntilIdle()

        assertEquals(Idle, manager.state.value)
        assertEquals(List(2) { "download_failed: HTTP 404" },
            (manager.analytics as TestAnalytics).events.map { it.substringAfter("error=").dropLast(1) })
    }

    @Test
    fun downloadResumesRestartsAndBacksOff() = runTest {
        val good = apk.readBytes()
        var calls = 0
        server.route("/full.apk") { it.sendResponseHeaders(200, good.size.toLong()); it.responseBody.write(good) }
        server.route("/r416.apk") {
            if (it.requestHeaders.containsKey("Range")) StubServer.sendText(it, 416, "")
            else { it.sendResponseHeaders(200, good.size.toLong()); it.responseBody.write(good) }
        }
        server.route("/cut.apk") {
            if (it.requestHeaders.containsKey("Range")) StubServer.sendText(it, 416, "")
            else { it.sendResponseHeaders(200, good.size.toLong()); it.responseBody.write(good, 0, 1000) }
        }
        server.route("/busy.apk") {
            if (++calls <= 2) StubServer.sendText(it, 503, "")
            else { it.sendResponseHeaders(200, good.size.toLong()); it.responseBody.write(good) }
        }
        server.route("/down.apk") { StubServer.sendText(it, 503, "") }
        for ((i, case) in listOf(
            Triple("signage-2.apk", good.copyOf(1000), null),
            Triple("signage-2.apk", ByteArray(1000), CorruptedFile),
            Triple("full.apk", ByteArray(1000), null),
            Triple("r416.apk", good.copyOf(1000), null),
            Triple("cut.apk", null, CorruptedFile to 6_000L),
            Triple("busy.apk", null, null to 6_000L),
            Triple("down.apk", null, NetworkError to 60_000L),
            Triple("none.apk", null, DownloadFailed("HTTP 404")),
        ).withIndex()) {
            val (path, part, outcome) = case
            val storage = StorageProvider(context, File(context.filesDir, "d$i"))
            val request = update.copy(downloadUrl = "${server.baseUrl()}/$path")
            if (part != null) File(storage.directory.apply { mkdirs() }, "${Clock.fileName(request)}.apk.part").writeBytes(part)
            val start = testScheduler.currentTime

            val result = runCatching { DownloadRetrier(OkHttpClient(), storage).download(request).toList() }

            val (error, time) = outcome as? Pair<*, *> ?: (outcome to 0L)
            assertEquals(path, error, (result.exceptionOrNull() as DownloadException?)?.error)
            assertEquals(path, time, testScheduler.currentTime - start)
            if (error == null) assertTrue(path, (result.getOrThrow().last() as FileRequest).file.readBytes().contentEquals(good))
        }
    }
}
