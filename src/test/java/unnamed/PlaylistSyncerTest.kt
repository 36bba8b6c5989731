/*
 * Runs PlaylistSyncer end to end against a StubServer that serves files from a temp content
 * directory, with a Room database on the Robolectric application context. publish rewrites what
 * the server offers between syncs: the video files plus a manifest listing each video with its
 * size and SHA-256. rows, record and sync read back the video table, the latest sync record and
 * the sync outcome. Tests cover fetching, the first download and the skip of the same version,
 * reconciling changed, removed and returning items, failed downloads and server errors, the
 * observed table flow, and how the WorkManager worker maps the sync result.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.jalralix.signage.feature.player.impl.data.db.SignageDatabase
import com.jalralix.signage.feature.player.impl.sync.ManifestSyncWorker
import com.squareup.moshi.Moshi
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.time.Clock
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistSyncerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val content = Files.createTempDirectory("content").toFile()
    /**
     * The server accepts token tok with device dev-1. The tests expect 401 for token x and 403 for
     * a blank device id.
     */
    private val server = StubServer(content, 0).auth("tok", "dev-1")
    /**
     * A named database file under the app's database path, closed in tearDown.
     */
    private val db = Room.databaseBuilder(context, SignageDatabase::class.java, "signage.db").build()
    private val prefs = context.getSharedPreferences(SyncSettings.PREFS_FILE, 0)
    /**
     * ManifestSource keeps its settings in a file inside a fresh temp directory.
     */
    private val store = ManifestSource({ File(Files.createTempDirectory("prefs").toFile(), "settings") }, CoroutineScope(Job()))
    private val settings = SyncSettings(prefs, store)
    private val events = ArrayList<String>()
    private val storage = File(context.filesDir, "videos")
    private val client = OkHttpClient()
    /**
     * The manifest API reads its base URL from settings, which init points at the stub server.
     */
    private val manifests = ManifestFetcher(HttpManifestApi(client, Moshi.Builder().add(AdapterRegistry.FACTORY).build(), settings))
    /**
     * The handler only records event names, and errors as "event: message", so tests can check
     * what was reported.
     */
    private val syncer = PlaylistSyncer(
        db,
        manifests,
        VideoDownloader(client),
        StorageConfig(storage),
        Clock.systemUTC(),
        context.getSystemService(ConnectivityManager::class.java)!!,
        prefs,
        object : Handler {
            override fun track(event: String, attrs: Map<String, *>) { events += event }
            override fun reportError(event: String, msg: String?, err: Throwable?) { events += "$event: $msg" }
        },
    )

    init {
        // Every test starts with the stub server's URL saved and the store synced with the
        // credentials the server accepts.
        prefs.edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()
        runBlocking { store.sync("tok", "dev-1") }
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    /** Serves each video and a manifest naming them (id to bytes), with the bytes' size and hash. */
    private fun publish(version: Long, vararg videos: Pair<String, ByteArray>) {
        File(content, "videos").mkdirs()
        File(content, "api").mkdirs()
        // order is the item's index among the arguments, so the manifest keeps the order in which
        // the videos are given.
        val items = videos.mapIndexed { order, (id, bytes) ->
            File(content, "videos/$id.mp4").writeBytes(bytes)
            // The SHA-256 of the exact bytes, in lowercase hex, sent as "sha256:<hex>". Rewriting
            // the served file after publish therefore makes the download fail its check.
            val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
            """{"id":"$id","url":"${server.baseUrl()}/videos/$id.mp4","checksum":"sha256:$hash","size":${bytes.size},"order":$order}"""
        }
        File(content, "api/manifest.json").writeText("""{"version":$version,"updatedAt":"2026-01-02T03:04:05Z","playlist":[${items.joinToString(",")}]}""")
    }

    /**
     * Rows are keyed by id so tests can look an item up directly.
     */
    private fun rows() = runBlocking { db.localVideoDao.refresh() }.associateBy { it.id }

    /**
     * record is nullable, so tests unwrap it with !! once a sync has run.
     */
    private fun record() = runBlocking { db.playbackStateDao.database.execute(true, false, LatestSyncQuery()) }

    /**
     * Syncs with the credentials the stub server accepts.
     */
    private fun sync() = runBlocking { syncer.syncPlaylist("tok", "dev-1") }

    @Test
    fun manifestIsFetchedWithTokenAndDeviceId() = runBlocking {
        publish(7, "a" to "alpha".toByteArray())

        // getOrThrow fails the test with the fetch error if the manifest request is refused.
        assertEquals(7L, manifests.fetchPlaylist("tok", "dev-1").getOrThrow().version)
        // A blank device id is not sent at all.
        assertEquals("HTTP 403 Forbidden", manifests.fetchPlaylist("tok", " ").exceptionOrNull()!!.message)
    }

    @Test
    fun syncDownloadsThePlaylistThenSkipsTheSameVersion() {
        publish(1, "a" to "alpha".toByteArray(), "b" to "bravo!".toByteArray())

        // Across these tests the four fields line up as items queued for download, items made
        // obsolete, existing items whose content changed, and the manifest version. Here that is 2
        // new items, 0, 0 and version 1.
        assertEquals(SuccessResult(2, 0, 0, 1), sync())

        assertEquals(listOf("a.mp4", "b.mp4"), storage.list()!!.sorted())
        assertArrayEquals("bravo!".toByteArray(), File(storage, "b.mp4").readBytes())
        assertEquals(File(storage, "a.mp4").path, rows().getValue("a").localPath)
        assertTrue(rows().values.all { it.status == DownloadStatus.DOWNLOADED && it.retryCount == 0 })
        assertEquals(1L, record()!!.version)
        // Version 1 is already synced, so this sync ends in NotFoundResult and nothing is fetched
        // again.
        assertTrue(sync() is NotFoundResult)
    }

    @Test
    fun reconcileRules() {
        publish(1, "a" to "alpha".toByteArray(), "b" to "bravo".toByteArray())
        sync()
        val bFile = File(storage, "b.mp4")

        // a changed, b gone, c new.
        publish(2, "a" to "alpha 2".toByteArray(), "c" to "charlie".toByteArray())
        assertEquals(SuccessResult(2, 1, 1, 2), sync())
        assertArrayEquals("alpha 2".toByteArray(), File(storage, "a.mp4").readBytes())
        // b is not deleted yet. Its row turns OBSOLETE and not required, and its file stays.
        assertEquals(DownloadStatus.OBSOLETE to false, rows().getValue("b").let { it.status to it.required })
        assertTrue(bFile.exists())

        // b comes back unchanged: restarted and fetched again.
        publish(3, "a" to "alpha 2".toByteArray(), "b" to "bravo".toByteArray(), "c" to "charlie".toByteArray())
        // Only b is queued for download. a and c are unchanged.
        assertEquals(SuccessResult(1, 0, 0, 3), sync())
        assertEquals(DownloadStatus.DOWNLOADED to true, rows().getValue("b").let { it.status to it.required })

        // Gone again, then cleaned up: row and file.
        publish(4, "a" to "alpha 2".toByteArray(), "c" to "charlie".toByteArray())
        // Nothing is queued and b is made obsolete again.
        assertEquals(SuccessResult(0, 1, 0, 4), sync())
        // removeStale then removes b's row and file, while a and c stay.
        runBlocking { syncer.removeStale("") }
        assertEquals(setOf("a", "c"), rows().keys)
        assertFalse(bFile.exists())
    }

    @Test
    fun failedDownloadsAndServerErrors() {
        publish(1, "a" to "alpha".toByteArray())
        // The served file keeps the same size, but its bytes no longer match the published hash.
        File(content, "videos/a.mp4").writeText("alphx")

        // Checksum mismatch: counted, row FAILED, no file; the same version is not skipped after it.
        assertEquals(SuccessResult(1, 0, 0, 1), sync())
        assertEquals(DownloadStatus.FAILED, rows().getValue("a").status)
        assertEquals("Checksum mismatch for ${server.baseUrl()}/videos/a.mp4", rows().getValue("a").error)
        // A second sync of the same version retries the failed row, so retryCount is 2, one per
        // failed attempt.
        sync()
        assertEquals(2, rows().getValue("a").retryCount)
        // A failed download leaves no file in storage.
        assertEquals(listOf<String>(), storage.list()!!.toList())

        File(content, "videos/a.mp4").writeText("alpha")
        // With the file restored, the download succeeds. Its record is the baseline that the
        // failures below must keep.
        assertEquals(SuccessResult(1, 0, 0, 1), sync())
        val synced = record()!!

        // An unparsable manifest, a refused token and a server error are recorded and retried.
        publish(2, "a" to "alpha".toByteArray())
        // Each entry gives how the server misbehaves, the token to sync with, and the expected
        // message. For the unparsable manifest the message is null and its text is not checked.
        val answers = listOf(
            Triple({ File(content, "api/manifest.json").writeText("{") }, "tok", null),
            Triple({}, "x", "HTTP 401 Unauthorized"),
            Triple({ server.route("/api/manifest") { StubServer.sendText(it, 503, "Busy") } }, "tok", "HTTP 503 Service Unavailable"),
        )
        for ((serve, token, message) in answers) {
            serve()
            // Each outcome must be a RetryResult, or the cast fails the test.
            val result = runBlocking { syncer.syncPlaylist(token, "dev-1") } as RetryResult
            // A failed sync keeps the last good version and start time in the record and stores
            // the error message.
            assertEquals(listOf(synced.version, synced.startedAt, result.message), record()!!.let { listOf(it.version, it.startedAt, it.error) })
            if (message != null) assertEquals(message, result.message)
        }
    }

    @Test
    fun localVideosFlowFollowsTheTable() = runBlocking {
        // The buffer is unlimited, so the collector never waits on send while the test waits on
        // receive.
        val seen = Channel<List<LocalItem>>(Channel.UNLIMITED)
        // Each change to the table emits the whole list, beginning with the current empty table.
        val job = launch(Dispatchers.IO) { syncer.observeLocalVideos().collect { seen.send(it) } }
        assertEquals(listOf<LocalItem>(), seen.receive())

        val row = LocalItem("a", "u", "h", 1, 0, DownloadStatus.PENDING, true, null, null, 0, null)
        db.localVideoDao.apply(row)
        assertEquals(listOf(row), seen.receive())
        // Loading ("a", 7) sets a's order to 7, which emits a new list.
        ItemLoader.loadItems(db.localVideoDao, arrayListOf("a" to 7))
        assertEquals(listOf(row.copy(order = 7)), seen.receive())
        job.cancel()

        syncer.setPlaylistId("p1")
        syncer.setPendingPlaylistId("p2")
        // Setting a pending id and then clearing it leaves only the current id p1.
        syncer.setPendingPlaylistId(null)
        assertEquals(SyncMetadata("p1", null), db.syncMetadataDao.database.execute(true, false, SyncMetadataQuery()))
        // The database is a file under the app's database path, not an in-memory one.
        assertTrue(context.getDatabasePath("signage.db").isFile)
    }

    /** Runs the worker as WorkManager builds it: through a worker factory, with real parameters. */
    private fun work(attempt: Int): ListenableWorker.Result = runBlocking {
        // One thread serves as both the background executor and the task executor.
        val executor = Executors.newSingleThreadExecutor()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                ManifestSyncWorker(appContext, workerParameters, syncer, settings, settings)
        }
        // The progress and foreground updaters throw, so the test fails if the worker calls
        // either. attempt becomes the run attempt count the worker sees.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), attempt, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        (factory.createWorkerWithDefaultFallback(context, ManifestSyncWorker::class.java.name, params) as ManifestSyncWorker).doWork()
    }

    @Test
    fun workerMapsTheSyncResult() {
        val stale = LocalItem("old", "u", "h", 1, 0, DownloadStatus.OBSOLETE, false, null, null, 0, null)
        runBlocking { db.localVideoDao.apply(stale) }
        publish(1, "a" to "alpha".toByteArray())

        // The first run syncs a and removes the obsolete row old.
        assertEquals(ListenableWorker.Result.success(), work(0))
        assertEquals(setOf("a"), rows().keys)
        // A second run of the same version still reports success.
        assertEquals(ListenableWorker.Result.success(), work(0))

        // The store now holds token x, which the server refuses.
        runBlocking { store.sync("x", "dev-1") }
        runBlocking { db.localVideoDao.apply(stale) }
        // At attempt 4 the refusal maps to retry. The re-added obsolete row is still removed.
        assertEquals(ListenableWorker.Result.retry(), work(4))
        assertEquals(setOf("a"), rows().keys)
        // At attempt 5 the same refusal maps to success instead of retry.
        assertEquals(ListenableWorker.Result.success(), work(5))

        // A version whose last sync failed is synced again, not skipped.
        runBlocking { store.sync("tok", "dev-1") }
        // With the accepted token the failed version syncs again, and the error in its record is
        // cleared.
        assertEquals(ListenableWorker.Result.success(), work(0))
        assertNull(record()!!.error)

        // Without a base URL the worker still succeeds and tracks or reports nothing.
        prefs.edit().remove(SyncSettings.KEY_BASE_URL).commit()
        events.clear()
        assertEquals(ListenableWorker.Result.success(), work(0))
        assertEquals(listOf<String>(), events)
    }
}
