/*
 * Checks how a list of items reaches an ExoPlayerImpl on the main looper. The first test runs
 * PlaylistUpdateContinuation over PlayerScreenSources, turning local video rows into media items
 * and codes into screen state. The second feeds item lists through PlaybackController and checks
 * which update each one makes. seen reads the playlist, window index, position and state from the
 * app side, drains the looper, and asserts that the playback side agrees, so every check covers
 * both sides.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaylistUpdateTest {
    private val player = ExoPlayerImpl(Looper.getMainLooper())

    /**
     * Rows differ only in id, status, path and required; every other field is fixed.
     */
    private fun row(id: String, status: DownloadStatus, path: String?, required: Boolean = true) =
        LocalItem(id, "u", "h", 1, 0, status, required, path, null, 0, null)

    private fun items(vararg ids: String) = ids.map { MediaItem(it, Uri.parse("file:///v/$it.mp4")) }

    /**
     * Runs one update coroutine and waits for it to finish. paused asks for play-when-ready to be
     * false.
     */
    private fun play(items: List<MediaItem>, target: String?, paused: Boolean = false) = runBlocking {
        val update = PlaylistUpdateContinuation(PlaybackController(PlayerHolder(player), paused), ArrayList(items), target, null)
        JobLauncher.launch(this, null, CoroutineStart.DEFAULT, update, 1).join()
    }

    /** The playlist, current index, position and state as the app sees them, then the playback side's. */
    private fun seen(): List<Any> {
        // The app side is read before the looper runs, so it shows what the update set at once.
        val app = listOf((0 until player.getMediaItemCount()).map { player.getCurrentTimeline().getWindow(it, player.window, 0).mediaItem.mediaId }, player.getCurrentWindowIndex(player.playbackInfo), player.getCurrentPosition(), player.getPlaybackState())
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper is idle, no operation is waiting for its acknowledgement, so the
        // playback side has caught up.
        assertEquals(0, player.pendingOperationAcks)
        assertEquals(app[0], player.playbackSide.playlist.map { it.mediaSource.mediaItem.mediaId })
        // The playback side keeps the position in microseconds, so 4000 ms on the app side must
        // read 4,000,000.
        assertEquals(listOf(app[1], app[2] as Long * 1000), listOf(player.playbackSide.windowIndex, player.playbackSide.positionUs))
        return app
    }

    private fun at(positionMs: Long) {
        // Replaces only the position in playbackInfo, as if playback had moved on.
        player.playbackInfo = player.playbackInfo.let { PlaybackInfo(it.timeline, it.periodId, it.playbackState, it.windowIndex, positionMs) }
    }

    @Test
    fun onlyPlayableRowsArePlayed() {
        // Only a and e are playable. b is pending with no path, c has a blank path, and d is not
        // required.
        val rows = MutableStateFlow(listOf(row("a", DownloadStatus.DOWNLOADED, "/v/a.mp4"), row("b", DownloadStatus.PENDING, null),
            row("c", DownloadStatus.DOWNLOADED, " "), row("d", DownloadStatus.DOWNLOADED, "/v/d.mp4", false),
            row("e", DownloadStatus.DOWNLOADED, "/v/e.mp4")))
        val state = PlayerScreenState()
        runBlocking {
            // Undispatched: both collectors have taken the current values when the launch returns.
            val job = JobLauncher.launch(this, null, CoroutineStart.UNDISPATCHED, PlaylistUpdateContinuation(PlayerScreenSources(rows, MutableStateFlow(StateValue("n", "s"))), state, null, 1), 1)
            assertEquals(listOf("a", "e"), state.items.value.map { it.mediaId })
            assertEquals("/v/e.mp4", state.items.value[1].uri.path)
            assertEquals(StateValue("n", "s"), state.codes.value)
            // Keeping the first two rows leaves only a playable.
            rows.value = rows.value.take(2)
            // yield lets the collector take the new value before the check.
            yield()
            assertEquals(listOf("a"), state.items.value.map { it.mediaId })
            job.cancel()
        }
        play(state.items.value, null)
        assertEquals(listOf(listOf("a"), 0, 0L, 2), seen())
        assertEquals(true, player.playWhenReady)
    }

    @Test
    fun playlistUpdateBranches() {
        play(items("a", "b", "c"), "b")
        // Target b is index 1 and starts at 0. The shuffle order covers all three indexes.
        assertEquals(listOf(listOf("a", "b", "c"), 1, 0L, 2), seen())
        assertEquals(listOf(0, 1, 2), player.shuffleOrder.order.sorted())

        // Same ids in order and the target playing: only play/pause follows, an idle player is prepared.
        val entries = ArrayList(player.playlist)
        player.playbackInfo = ExoPlayerImpl.copyWithPlaybackState(player.playbackInfo, 1)
        play(items("a", "b", "c"), "b", paused = true)
        assertEquals(listOf(listOf("a", "b", "c"), 1, 0L, 2), seen())
        assertEquals(listOf(false, entries), listOf(player.playWhenReady, player.playlist))

        // The target already playing in a new list keeps its position; so does no target.
        at(4_000)
        // b, already playing, moves to index 0 and keeps 4000 ms, and the shuffle order shrinks to
        // 2.
        play(items("b", "c"), "b")
        assertEquals(listOf(listOf("b", "c"), 0, 4_000L, 2), seen())
        assertEquals(listOf(true, 2), listOf(player.playWhenReady, player.shuffleOrder.order.size))
        at(5_000)
        // With no target, the playing b moves to index 1 and keeps 5000 ms.
        play(items("x", "b"), null)
        assertEquals(listOf(listOf("x", "b"), 1, 5_000L, 2), seen())

        // Another target starts from 0; a target not in the list starts at the first item.
        at(6_000)
        val shuffle = player.shuffleOrder
        play(items("x", "b"), "x")
        assertEquals(listOf(listOf("x", "b"), 0, 0L, 2), seen())
        // Starting a different item brings a new shuffle order object.
        assertNotSame(shuffle, player.shuffleOrder)
        // q is not in the list, so playback starts at y from 0.
        play(items("y", "z"), "q")
        assertEquals(listOf(listOf("y", "z"), 0, 0L, 2), seen())

        // An empty list ends playback.
        play(emptyList(), null)
        assertEquals(listOf(emptyList<String>(), 0, 0L, 4), seen())
        // With an empty playlist there is no current media item.
        assertNull(player.getCurrentMediaItem())
    }
}
