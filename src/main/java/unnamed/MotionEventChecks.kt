package unnamed

import android.view.MotionEvent

/** Pointer-event checks. */
object MotionEventChecks {
    /** True when the event ends the gesture: the last pointer went up, or it was cancelled. */
    @JvmStatic
    fun isGestureEnd(event: MotionEvent): Boolean =
        event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
}
