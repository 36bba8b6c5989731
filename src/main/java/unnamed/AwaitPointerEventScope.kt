package unnamed

import android.view.MotionEvent

/** Scope of a pointer-input handler: [awaitPointerEvent] suspends until the next event reaches a pass. */
interface AwaitPointerEventScope {
    suspend fun awaitPointerEvent(pass: DispatchPass): MotionEvent
}
