package unnamed

import android.view.MotionEvent

/** Scope of a pointer-input handler: [a] suspends until the next event reaches [pass]. */
interface AwaitPointerEventScope {
    suspend fun a(pass: DispatchPass): MotionEvent
}
