package unnamed

import kotlin.coroutines.CoroutineContext

/** The frame clock a coroutine context carries: awaitFrame runs onFrame with the next frame's time. */
interface FrameClocks : CoroutineContext.Element {
    suspend fun <R> awaitFrame(onFrame: (Long) -> R): R

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<FrameClocks> {
        fun forContext(context: CoroutineContext): FrameClocks =
            checkNotNull(context[Key]) { "A frame clock is not available in this CoroutineContext." }
    }
}

/** Frame callbacks by kind; kind 0 answers the frame time it is called with. */
class Callback(val kind: Int) : (Long) -> Long {
    override fun invoke(frameTimeNanos: Long): Long = frameTimeNanos
}

/** Hands the frame time on to a callback. */
class CallbackWrapper(val callback: Callback, val kind: Int) : (Long) -> Long {
    override fun invoke(frameTimeNanos: Long): Long = callback(frameTimeNanos)
}

/** Told of each frame while set as a frame loop's job. */
fun interface JobCanceller {
    fun onFrame()
}

/** A frame loop's owner: the signal it waits on (null: no wait) and the job it notifies each frame. */
class DownloadWorker(var suspendable: kotlinx.coroutines.Deferred<*>?, var job: Any?)
