package unnamed

/** A shape, the colours and the elevation of a surface. */
interface SurfaceShape
interface SurfaceColors
interface SurfaceElevation

/** The marker of a slot that holds nothing yet. */
class EmptySlotMarker {
    override fun toString() = "Empty"
}

object EmptySlotHolder {
    @JvmField val EMPTY = EmptySlotMarker()
}

object EmptyModifierHolder {
    /** The empty modifier. */
    @JvmField val EMPTY = Modifier(null, null, null)
}

/** The popup's layout: it can be positioned once its parent layout's coordinates are known. */
class PopupLayout {
    @JvmField var parentLayoutCoordinates: Any? = null

    fun getCanCalculatePosition() = parentLayoutCoordinates != null
}

/** User interactions: a press (at a packed position), a hover, focus, a drag. */
interface Interaction
class PressInteraction(@JvmField val pressPosition: Long) : Interaction
class HoverInteraction : Interaction
class FocusInteraction : Interaction
class DragInteraction : Interaction

/** The elevations of a button: the hovered one. */
class ButtonElevation(@JvmField val hoveredElevation: Float)

/** An animation spec: a tween of durationMillis. */
class TweenSpec(@JvmField val durationMillis: Int)

/** The elevation animation specs: a towards an interaction, b away from one, c away from a hover. */
object ElevationAnimationSpecs {
    @JvmField val incomingSpec = TweenSpec(120)
    @JvmField val outgoingSpec = TweenSpec(150)
    @JvmField val hoveredOutgoingSpec = TweenSpec(120)
}

/** A size in dp. */
class DpValue(@JvmField val value: Float) {
    override fun equals(other: Any?) = other is DpValue && isEqual(value, other.value)
    override fun hashCode() = value.hashCode()

    companion object {
        /** Whether two dp values are the same (NaN equal to NaN). */
        @JvmStatic fun isEqual(first: Float, second: Float) = java.lang.Float.compare(first, second) == 0
    }
}

/** A one-value animation vector. */
class AnimationVector1D(@JvmField val value: Float)

/** A path: its points as x, y pairs. */
class PointPath(@JvmField val points: FloatArray)

/** A draw style: the stroke width, 0 to fill. */
class DrawStyle(@JvmField val strokeWidth: Float)

/** A page animation's state and packed value; update counts the steps applied. */
class Animation(@JvmField var state: Any?) {
    @JvmField var value = 0L
    @JvmField var steps = 0

    fun update(state: Any?, value: Long, steps: Int) {
        this.state = state
        this.value = value
        this.steps += steps
    }
}

class AnimationHolder(@JvmField val animation: Animation)

/** Slot-table parts: the node applier, the change context, the effects, a value and an anchor. */
interface NodeApplier
interface ChangeContext
interface EffectHolder
class ValueHolder(@JvmField val value: Any?)

class SlotAnchor(@JvmField val location: Int) {
    /** What the slot stores for the holder: its value. */
    fun resolve(holder: ValueHolder) = holder.value
}

/** The object arguments of one operation. */
class OperationArgs(vararg val objects: Any?) {
    fun getObject(index: Int) = objects[index]
}
