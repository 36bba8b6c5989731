package unnamed

import kotlinx.coroutines.delay

/** An animatable dp value held in a state: snapTo sets a target at once, animateTo moves to it frame by frame. */
class DpAnimatable(initial: DpValue) {
    val valueState: MutableState = StateFactory.createMutableState(initial)

    /** The spec of the last animation run. */
    var spec: TweenSpec? = null

    suspend fun snapTo(target: DpValue) {
        valueState.value = target
    }

    suspend fun animateTo(target: DpValue, spec: TweenSpec) {
        this.spec = spec
        val from = (valueState.value as DpValue).value
        val frames = maxOf(1, spec.durationMillis / FRAME_MILLIS)
        for (frame in 1..frames) {
            delay(FRAME_MILLIS.toLong())
            valueState.value = DpValue(from + (target.value - from) * frame / frames)
        }
    }

    private companion object {
        const val FRAME_MILLIS = 16
    }
}
