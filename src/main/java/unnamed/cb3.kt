package unnamed

import android.view.MotionEvent

/** Scope of a pointer-input handler: [a] suspends until the next event reaches [pass]. */
interface cb3 {
    suspend fun a(pass: zf2): MotionEvent
}
