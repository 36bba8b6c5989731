package unnamed

class ThresholdAnimator(
    private val animatable: DpAnimatable,
    private val targetValue: Float,
    private val animate: Boolean,
    private val animationSpec: fr,
    private val animationType: hb1?,
) {
    suspend fun execute() {
        val current = (animatable.e.getValue() as uh0).a
        // Nothing is done when the value already equals the target.
        if (uh0.b(current, targetValue)) return
        if (!animate) {
            animatable.c(uh0(targetValue))
            return
        }
        val from = (animatable.e.getValue() as uh0).a
        val previous: hb1? = if (uh0.b(from, 0f)) oi2(0L)
        else if (uh0.b(from, animationSpec.a)) f41()
        else if (uh0.b(from, 0f)) nu0()
        else null
        val effective: pl3 = tl0.b
        val hoverOutgoing: pl3 = tl0.c
        val incoming: pl3 = tl0.a
        // An explicit animation type takes priority over the type inferred from the current value.
        val resolved: pl3? = if (animationType != null) {
            if (animationType is oi2 || animationType is dj0 || animationType is f41 || animationType is nu0) incoming else null
        } else if (previous != null) {
            when (previous) {
                is oi2, is dj0 -> effective
                is f41 -> hoverOutgoing
                is nu0 -> effective
                else -> null
            }
        } else null
        if (resolved != null) {
            animatable.a(uh0(targetValue), resolved)
        } else {
            animatable.c(uh0(targetValue))
        }
    }
}
