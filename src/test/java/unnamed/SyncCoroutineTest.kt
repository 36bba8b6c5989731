/*
 * Runs against the app's real dependency graph as Robolectric starts it, with a local stub server
 * serving files from a temporary content folder and accepting the codes north and screen-1. The
 * fields are initialized in declaration order, so the server's address is stored in the sync
 * preferences before the settings and the repositories are fetched. Tests rename or add served
 * files to steer each branch. They cover authentication results, the polling loop with a real
 * download, session table tracking and database notifications, and running the sync worker to a
 * result.
 */
package unnamed

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import androidx.work.*
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.jalralix.signage.R
import com.jalralix.signage.SignageApplication
import com.jalralix.signage.feature.player.impl.data.db.SignageDatabase
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The area-5 jobs on the objects the app's component builds (the app as Robolectric starts it). */
@RunWith(RobolectricTestRunner::class)
class SyncCoroutineTest {
    private val app = ApplicationProvider.getApplicationContext<SignageApplication>()
    private val component = app.component as AppComponentImpl
    private val l = component.locator
    /**
     * An empty JSON body at api/verify.json lets the verify call answer.
     */
    private val content = Files.createTempDirectory("content").toFile().apply { File(this, "api/verify.json").apply { parentFile!!.mkdirs() }.writeText("{}") }
    private val server = StubServer(content, 0).auth("north", "screen-1")
    /**
     * commit writes synchronously, before settings below is read.
     */
    private val prefs = app.getSharedPreferences(SyncSettings.PREFS_FILE, 0).apply { edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit() }
    private val settings = l.syncSettings.get() as SyncSettings
    private val db = l.database.get() as SignageDatabase
    private val syncer = l.playlistSyncer.get() as ManifestRepository
    private val store = l.settingsStore.get() as ManifestSource

    @After
    fun tearDown() = server.close()

    /**
     * Stays null until a sync cycle has stored its metadata.
     */
    private suspend fun playlistId() = db.syncMetadataDao.database.execute(true, false, SyncMetadataQuery())?.playlistId

    @Test
    fun authenticateBranches() = runBlocking {
        val session = AuthSession(l.manifestApi.get() as ManifestApi, store, app)
        // Each attempt first resets the session and sets busy to true, so the check below shows
        // every path clears it; runCatching swallows any throw.
        suspend fun attempt(school: String, device: String, typed: String = school): Pair<Boolean, String?> {
            session.schoolCode.value = typed
            session.deviceCode.value = device
            session.busy = true
            session.error.value = null
            runCatching { SyncCoroutine.authenticate(session, school, device) }
            assertFalse(session.busy)
            return session.authorized.value to session.error.value
        }
        // Builds the expected outcome for a failure: not authorized, plus the text of the given
        // string resource.
        val error = { id: Int -> false to app.getString(id) }
        // A wrong school code and a wrong device code give their own errors.
        assertEquals(error(R.string.auth_error_school), attempt("south", "screen-1"))
        assertEquals(error(R.string.auth_error_device), attempt("north", "screen-2"))
        // An answer for codes no longer typed is dropped; a throw (no usable address) still clears busy.
        assertEquals(false to null, attempt("north", "screen-1", typed = "nort"))
        // "::" gives no usable address, so authenticate throws, yet it still leaves no error text.
        prefs.edit().putString(SyncSettings.KEY_BASE_URL, "::").commit()
        assertEquals(false to null, attempt("north", "screen-1"))
        prefs.edit().putString(SyncSettings.KEY_BASE_URL, server.baseUrl()).commit()
        // With verify.json moved away the server no longer serves it, and the session reports
        // unavailable.
        File(content, "api/verify.json").renameTo(File(content, "off"))
        assertEquals(error(R.string.auth_error_unavailable), attempt("north", "screen-1"))

        File(content, "off").renameTo(File(content, "api/verify.json"))
        assertEquals(true to null, attempt("north", "screen-1"))
        // A successful attempt also stores both codes.
        assertEquals(StateValue("north", "screen-1"), store.codes.first())
    }

    @Test
    fun appPollsWithTheStoredCodesAndGoesOnAfterAFailure() = runBlocking {
        // The hex SHA-256 of the served body, which lets the manifest checksum match the
        // downloaded file.
        val hash = MessageDigest.getInstance("SHA-256").digest("alpha".toByteArray()).joinToString("") { "%02x".format(it) }
        File(content, "v.mp4").writeText("alpha")
        File(content, "api/manifest.json").writeText(
            """{"version":1,"updatedAt":"2026-01-02T03:04:05Z","playlist":[{"id":"a","url":"${server.baseUrl()}/v.mp4","checksum":"sha256:$hash","size":5,"order":0}]}""",
        )
        // The app started polling at start; storing the codes (as the code screen does) starts a cycle.
        store.edit {
            it.set(ManifestSource.SCHOOL_CODE, "north")
            it.set(ManifestSource.DEVICE_CODE, "screen-1")
        }
        // Polls every 20 ms for up to 20 s until a cycle has stored metadata.
        withTimeout(20_000) { while (playlistId() == null) delay(20) }
        // The stored playlist id equals the server's base URL.
        assertEquals(server.baseUrl(), playlistId())
        assertEquals("alpha", File(app.filesDir, "videos/a.mp4").readText())

        // A blank code idles; a cycle that throws is reported, and the loop waits for the next one.
        val events = Channel<String>(Channel.UNLIMITED)
        // Forwards everything to the real analytics except reportError, which only records the
        // event name.
        val reporter = object : Handler by l.analytics {
            override fun reportError(event: String, message: String?, error: Throwable?) { events.trySend(event) }
        }
        val failing = object : ManifestRepository by syncer {
            override suspend fun syncPlaylist(sessionToken: String, deviceId: String) = error("server gone")
        }
        val ctx = ManifestContext(failing, settings, reporter)
        // With a blank school code the loop returns at once, with no cycle and no report.
        SyncCoroutine.pollLoop(this, StateValue(" ", "screen-1"), ctx)
        // With valid codes the loop runs in a child; after its first failing cycle it reports and
        // keeps waiting.
        val loop = launch { SyncCoroutine.pollLoop(this, StateValue("north", "screen-1"), ctx) }
        assertEquals("manifest_sync_cycle_failed", events.receive())
        assertTrue(loop.isActive)
        // Cancelling the loop lets runBlocking finish.
        loop.cancel()
    }

    @Test
    fun refreshSessionTracksFlippedTablesAndQueriesPerChange() = runBlocking {
        val cache = SessionCache(arrayOf("local_videos", "sync_metadata", "playback_state"))
        // Preset so that tracking starts dirty, with a count of 1 at index 1 and a flag at index
        // 2.
        val state = cache.state.apply { dirty = true; counts[1] = 1; flags[2] = true }

        // SuspendWorker step 4 runs the read-only query for each change notification.
        val ids = mutableListOf<Any?>()
        // Returns playlist_id as text, or null when the table has no row.
        val read = { c: SQLiteConnection -> c.prepare("SELECT playlist_id FROM sync_metadata").use { if (it.step()) it.getText(0) else null } }
        // The playlist id is written between the two emissions, so the per-emission query sees
        // null and then p1.
        flow { emit(Unit); syncer.setPlaylistId("p1"); emit(Unit) }.collect(SuspendWorker(FlowCollector<Any?> { ids += it }, db, read, 4))
        assertEquals(listOf(null, "p1"), ids)

        SyncCoroutine.refreshSessionLocked(Repository(db), cache)
        // Afterwards only index 1 (sync_metadata) is flagged, the preset flag at index 2 is
        // cleared, and dirty and pending are both false.
        assertEquals(listOf(false, true, false), state.flags.toList())
        assertFalse(state.dirty || state.pending)
        // A write to sync_metadata after the refresh, which the log below must record.
        syncer.setPlaylistId("p2")
        // The temporary log is the writer's, so it is read in a transaction.
        assertEquals("1", db.execute(false, true) { c -> c.prepare("SELECT group_concat(table_id) FROM session_log WHERE changed").use { it.step(); it.getText(0) } })
    }

    @Test
    fun runWorkerStartsTheWorkerAndAwaitsItsResult() = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        val fence = WorkManagerTaskExecutor(executor)
        // The progress and foreground updater lambdas throw if called; the single thread serves
        // both as executor and task executor.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            fence, DelegatingWorkerFactory(), { _, _, _ -> error("") }, { _, _, _ -> error("") })
        val spec = WorkSpec(params.id.toString(), "sync")
        // No manifest served: the sync asks for a retry.
        @Suppress("UNCHECKED_CAST")
        val worker = (component.manifestSyncWorkerProvider.get() as (Context, WorkerParameters) -> ListenableWorker)(app, params)
        // No manifest.json is served here, so the sync asks for a retry.
        assertEquals(ListenableWorker.Result.retry(), SyncCoroutine.runWorker(worker, WorkEnv(app, spec, fence), ForegroundNotifier(params.foregroundUpdater, fence)))
    }
}
