package unnamed

/** A shape, the colours and the elevation of a surface. */
interface zv1
interface ie3
interface p03

/** The marker of a slot that holds nothing yet. */
class l5 {
    override fun toString() = "Empty"
}

object x00 {
    @JvmField val a = l5()
}

object ft1 {
    /** The empty modifier. */
    @JvmField val a = Modifier(null, null, null)
}

/** The popup's layout: it can be positioned once its parent layout's coordinates are known. */
class fh2 {
    @JvmField var parentLayoutCoordinates: Any? = null

    fun getCanCalculatePosition() = parentLayoutCoordinates != null
}

/** User interactions: a press (at a packed position), a hover, focus, a drag. */
interface hb1
class oi2(@JvmField val pressPosition: Long) : hb1
class f41 : hb1
class nu0 : hb1
class dj0 : hb1

/** The elevations of a button; a is the hovered one. */
class fr(@JvmField val a: Float)

/** An animation spec: a tween of durationMillis. */
class pl3(@JvmField val durationMillis: Int)

/** The elevation animation specs: a towards an interaction, b away from one, c away from a hover. */
object tl0 {
    @JvmField val a = pl3(120)
    @JvmField val b = pl3(150)
    @JvmField val c = pl3(120)
}

/** A size in dp. */
class uh0(@JvmField val a: Float) {
    override fun equals(other: Any?) = other is uh0 && b(a, other.a)
    override fun hashCode() = a.hashCode()

    companion object {
        /** Whether two dp values are the same (NaN equal to NaN). */
        @JvmStatic fun b(first: Float, second: Float) = java.lang.Float.compare(first, second) == 0
    }
}

/** A one-value animation vector. */
class dd(@JvmField val a: Float)

/** A path: its points as x, y pairs. */
class k8(@JvmField val points: FloatArray)

/** A draw style: the stroke width, 0 to fill. */
class yn(@JvmField val strokeWidth: Float)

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
