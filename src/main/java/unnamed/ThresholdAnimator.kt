/*
 * Moves a Dp animatable to targetValue, either instantly or with a tween. execute returns early
 * when the value already equals the target, and snaps when animation is off. Otherwise the tween
 * comes from the incoming interaction when one is given, or from an interaction inferred from the
 * current elevation when not. It snaps whenever neither yields a spec.
 */
package unnamed

class ThresholdAnimator(
    private val animatable: DpAnimatable,
    private val targetValue: Float,
    private val animate: Boolean,
    private val animationSpec: ButtonElevation,
    private val animationType: Interaction?,
) {
    suspend fun execute() {
        val current = (animatable.valueState.getValue() as DpValue).value
        if (DpValue.isEqual(current, targetValue)) return
        if (!animate) {
            animatable.snapTo(DpValue(targetValue))
            return
        }
        val from = (animatable.valueState.getValue() as DpValue).value
        val previous: Interaction? = if (DpValue.isEqual(from, 0f)) PressInteraction(0L)
        else if (DpValue.isEqual(from, animationSpec.hoveredElevation)) HoverInteraction()
        else if (DpValue.isEqual(from, 0f)) FocusInteraction()
        else null
        val effective: TweenSpec = ElevationAnimationSpecs.outgoingSpec
        val hoverOutgoing: TweenSpec = ElevationAnimationSpecs.hoveredOutgoingSpec
        val incoming: TweenSpec = ElevationAnimationSpecs.incomingSpec
        // A non-null animationType of an unlisted kind gives null here rather than falling back to
        // previous, so the value snaps; e.g. null animationType at hoveredElevation uses
        // hoveredOutgoingSpec.
        val resolved: TweenSpec? = if (animationType != null) {
            if (animationType is PressInteraction || animationType is DragInteraction || animationType is HoverInteraction || animationType is FocusInteraction) incoming else null
        } else if (previous != null) {
            when (previous) {
                is PressInteraction, is DragInteraction -> effective
                is HoverInteraction -> hoverOutgoing
                is FocusInteraction -> effective
                else -> null
            }
        } else null
        if (resolved != null) {
            animatable.animateTo(DpValue(targetValue), resolved)
        } else {
            animatable.snapTo(DpValue(targetValue))
        }
    }
}
