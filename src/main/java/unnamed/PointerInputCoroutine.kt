package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.coroutineContext

/** Waits for signals and, while a job is set, notifies it once per frame. */
private suspend fun DownloadWorker.runFrameLoop() {
    // Blocks until a signal arrives; a null suspendable means the loop does not wait.
    suspendable?.await()
    while (true) {
        if (job != null) {
            val callback = Callback(0)
            FrameClocks.forContext(coroutineContext).awaitFrame(CallbackWrapper(callback, 1))
            // Job is read again after the frame because it may be cleared while awaiting.
            job?.let { (it as JobCanceller).onFrame() }
        }
        suspendable?.await()
    }
}

private suspend fun PointerInputWorker.runHandler() {
    val handler: PointerInputEventHandler = handler
    with(handler) { this@runHandler.invoke() }
}
