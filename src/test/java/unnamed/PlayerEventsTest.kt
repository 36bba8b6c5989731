/*
 * Checks delivery paths on the main looper under Robolectric. TaggedRunnable hands its value to a
 * consumer at once, while AudioFocusListenerHolder posts a focus change through the given Handler,
 * so it arrives only after the looper runs. The second test pauses the looper to watch EventQueue.
 * The queue shows each update at once, counts it as pending on the background handler, and settles
 * when the returned tasks run. An update from another thread is refused.
 */
package unnamed

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import io.appmetrica.analytics.impl.Ha
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// A plain application: the app's start posts to the main looper, whose tasks this test runs one by one.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerEventsTest {
    private val main = Looper.getMainLooper()

    @Test
    fun focusChangesAndEventValuesReachTheirTargets() {
        val seen = mutableListOf<Int>()
        // This runs synchronously, so 4 is recorded before anything is posted.
        TaggedRunnable(java.util.function.IntConsumer { seen += it }, 4, 0).run()
        AudioFocusListenerHolder(AudioManager.OnAudioFocusChangeListener { seen += it }, Handler(main))
            .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        // The focus change is still queued on the looper.
        assertEquals(listOf(4), seen)
        shadowOf(main).idle()
        assertEquals(listOf(4, AudioManager.AUDIOFOCUS_LOSS), seen)

        val analytics = Ha()
        TaggedRunnable(analytics, 9, 7).run()
        assertEquals(listOf(9), analytics.codes)
    }

    @Test
    fun queuedValueShowsAtOnceAndComesBackFromTheBackground() {
        val changes = mutableListOf<Int>()
        val background = Handler(main)
        val queue = EventQueue(HandlerWrapper(Handler(main)), background, 0) { changes += it }
        val callback = AudioSessionCallback(PlayerInternals(queue))
        // While paused, the looper queues tasks instead of running them, so runOneTask can step
        // through them one at a time.
        shadowOf(main).pause()
        callback.a(7)
        callback.a(8)
        shadowOf(main).runOneTask()
        shadowOf(main).runOneTask()
        // Both updates are shown at once and both are pending on the background.
        assertEquals(listOf(7, 8), changes)
        // Both updates stay pending until the background handler's tasks run. After that, the
        // background value and the last value both settle at 8, and no change is shown again.
        assertEquals(2, queue.pendingOperations)
        shadowOf(main).idle()
        assertEquals(listOf(0, 8, 8), listOf(queue.pendingOperations, queue.backgroundValue, queue.lastValue))
        assertEquals(listOf(7, 8), changes)

        // Off the queue's looper the update is refused.
        var error: Throwable? = null
        // A plain thread is not the queue's looper, so the run fails with IllegalStateException
        // and the pending count stays at 0.
        thread { error = runCatching { TaggedRunnable(callback, 1, 2).run() }.exceptionOrNull() }.join()
        assertTrue(error is IllegalStateException)
        assertEquals(0, queue.pendingOperations)
    }
}
