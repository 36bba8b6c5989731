/*
 * Acts as a pointer-input handler: a continuation that wraps the caller's continuation and
 * provides Density by delegating to the worker. When resumed, it removes itself from the worker's
 * handler list under handlersLock and then resumes the caller with the same result. awaitMode
 * suspends and only stores the requested pass and its continuation, leaving the resumption to code
 * that holds this object. runWithTimeout uses the worker's coroutine scope to fail that stored
 * continuation once the time limit runs out.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DensityAwareScope<R>(
    val pointerInputWorker: PointerInputWorker,
    val callerContinuation: Continuation<R>
) : Density by pointerInputWorker, Continuation<R> {

    /**
     * Resuming this object carries no context of its own; the caller's continuation it forwards to
     * keeps its own.
     */
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    // Continuation of the pending awaitMode call, if any.
    var resultContinuation: CancellableContinuation<Any?>? = null

    /**
     * Holds the pass given to the latest awaitMode call; starts as DispatchPass.Main.
     */
    var layoutDirection = DispatchPass.Main

    override fun resumeWith(result: Result<R>) {
        // The handler leaves the worker's list before the caller resumes, so the caller's code
        // never runs while this object is still registered.
        synchronized(pointerInputWorker.handlersLock) {
            pointerInputWorker.handlers.remove(this)
        }

        callerContinuation.resumeWith(result)
    }

    suspend fun awaitMode(
        mode: DispatchPass
    ): Any? {
        // Each call overwrites both fields; the stored continuation is not cleared here once it
        // has been resumed.
        return suspendCancellableCoroutine { cont ->
            layoutDirection = mode
            resultContinuation = cont
        }
    }

    /**
     * Half of the amount by which the minimum touch target size exceeds the
     * worker's bounds on each axis, never negative.
     */
    fun extendedTouchPadding(): Size {
        val touchTargetSize = with(pointerInputWorker) {
            viewConfiguration().minimumTouchTargetSize.toSize()
        }
        val bounds = pointerInputWorker.boundsSize
        // Example: a 48×48 target with 40×60 bounds gives (4, 0); the max keeps the larger axis
        // from going negative.
        val horizontal = max(0f, touchTargetSize.width - bounds.width) / 2f
        val vertical = max(0f, touchTargetSize.height - bounds.height) / 2f
        return Size(horizontal, vertical)
    }

    fun viewConfiguration() = layoutNodeOf(pointerInputWorker).viewConfiguration

    /**
     * Runs [block]; once [timeoutMs] has elapsed, a pending [awaitMode] call
     * fails with [InputTimeoutException].
     */
    suspend fun <T> runWithTimeout(
        timeoutMs: Long,
        block: suspend DensityAwareScope<R>.() -> T
    ): T {
        // A non-positive limit fails the pending wait immediately, before block runs.
        if (timeoutMs <= 0L) {
            resultContinuation?.resumeWith(
                Result.failure(InputTimeoutException(timeoutMs))
            )
        }

        val timeoutJob = pointerInputWorker.coroutineScope.launch {
            delay(timeoutMs)
            // Only a continuation that is still stored when the delay ends is failed; if none is
            // stored, nothing happens.
            resultContinuation?.resumeWith(
                Result.failure(InputTimeoutException(timeoutMs))
            )
        }
        try {
            return block()
        } finally {
            // Cancelling when block ends or throws keeps a late timer from failing a later
            // awaitMode call.
            timeoutJob.cancel(TimeoutCancelledException)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(
        timeoutMs: Long,
        block: suspend DensityAwareScope<R>.() -> T
    ): T? = try {
        runWithTimeout(timeoutMs, block)
    } catch (e: InputTimeoutException) {
        null
    }

}
