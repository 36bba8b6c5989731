package unnamed

import kotlinx.coroutines.delay

/** An animatable dp value held in state e: c snaps to a target, a animates to it frame by frame. */
class DpAnimatable(initial: uh0) {
    val e: MutableState = StateFactory.createMutableState(initial)

    /** The spec of the last animation run. */
    var spec: pl3? = null

    suspend fun c(target: uh0) {
        e.value = target
    }

    suspend fun a(target: uh0, spec: pl3) {
        this.spec = spec
        val from = (e.value as uh0).a
        val frames = maxOf(1, spec.durationMillis / FRAME_MILLIS)
        for (frame in 1..frames) {
            delay(FRAME_MILLIS.toLong())
            e.value = uh0(from + (target.a - from) * frame / frames)
        }
    }

    private companion object {
        const val FRAME_MILLIS = 16
    }
}
