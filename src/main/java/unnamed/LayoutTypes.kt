package unnamed

import kotlin.math.max
import kotlin.math.min

class IntHolder(@JvmField var value: Int)

/** A rectangle in px. */
open class RectValue(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    companion object {
        @JvmField val ZERO = RectValue(0f, 0f, 0f, 0f)
    }
}

/** An alignment bias: -1 at the start, 0 centred, 1 at the end. */
class BiasValue(@JvmField val bias: Float)

/** A row's rule: its items aligned vertically by the bias. */
class RowPolicy(@JvmField val verticalBias: BiasValue)

/** An alignment line (a baseline, say) that layouts report positions of. */
class AlignmentLineKey(val name: String)

/** Packed constraints (see Constraints) as a value. */
class ConstraintsValue(val value: Long)

enum class LayoutDirectionKind { Ltr, Rtl }

enum class OrientationKind { Vertical, Horizontal }

/** A measurable: measured once with packed constraints (Constraints). */
fun interface Measurable {
    fun measure(constraints: Long): MeasuredPlaceable
}

/** A modifier node that measures its child and lays itself out. */
interface LayoutModifierNode {
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult
}

/** A measure policy: measures the children and lays out the node. */
fun interface MeasurePolicy {
    fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult
}


interface MeasureScopeRef {
    fun getLayoutDirection(): LayoutDirectionKind
}

/** A measure result: the size, the alignment lines, and the block placing the children (given a PlacementScope). */
class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val alignmentLines: Map<*, *>, @JvmField val placement: UnaryFunction)

/** A layout node as its delegates reach it: its measure policy and inner coordinator. */
class LayoutNodeRef(@JvmField var measurePolicy: MeasurePolicyNode?, @JvmField var innerCoordinator: NodeCoordinator?)

/** A node's coordinator: its measurable and the alignment lines its last layout reported. */
class NodeCoordinator(private val measurable: LayoutDelegate) {
    @JvmField val alignmentLines = HashMap<AlignmentLineKey, Int>()

    fun getMeasurable() = measurable
}

/** Text as shown after a visual transformation: an offset in the original text to the shown one. */
fun interface TransformedTextValue {
    fun originalToTransformed(offset: Int): Int
}

/** Laid-out text: where the cursor stands at an offset (a zero-width rectangle). */
fun interface TextLayoutResultValue {
    fun getCursorRect(offset: Int): RectValue
}

class TextLayoutProxy(@JvmField val layoutResult: TextLayoutResultValue?)

/** A single-line text field's scroll: the scroller, the cursor, the shown text and a provider of its TextLayoutProxy. */
class HorizontalScrollModifier(
    @JvmField val scrollerPosition: ScrollerPosition,
    @JvmField val cursorOffset: Int,
    @JvmField val transformedText: TransformedTextValue,
    @JvmField val textLayoutProvider: () -> TextLayoutProxy?,
)

/** A kind of window inset (status bars, the keyboard...). */
class InsetType(private val name: String) {
    override fun toString() = name
}

object InsetTypes {
    @JvmField val statusBars = InsetType("statusBars")
    @JvmField val navigationBars = InsetType("navigationBars")
    @JvmField val captionBar = InsetType("captionBar")
    @JvmField val ime = InsetType("ime")
    @JvmField val systemGestures = InsetType("systemGestures")
    @JvmField val mandatorySystemGestures = InsetType("mandatorySystemGestures")
    @JvmField val tappableElement = InsetType("tappableElement")
    @JvmField val displayCutout = InsetType("displayCutout")
    /** The type without a flag of its own. */
    @JvmField val unflaggedType = InsetType("waterfall")
}

/** The four sides of an inset, each a value a setter writes. */
class Insets {
    @JvmField val left = IntHolder(0)
    @JvmField val top = IntHolder(0)
    @JvmField val right = IntHolder(0)
    @JvmField val bottom = IntHolder(0)
}

fun interface InsetsSetter {
    fun set(side: IntHolder, value: Int)
}

/** A layout's position in its parent's coordinates and its size, in px. */
class NodeCoordinates(@JvmField val parent: NodeCoordinates?, @JvmField val x: Int, @JvmField val y: Int, @JvmField val width: Int, @JvmField val height: Int) {
    /** The bounds of other (inside these coordinates) in these, clipped to these bounds when clip is set. */
    fun localBoundingBoxOf(other: NodeCoordinates, clip: Boolean): BoundsRect {
        var left = 0f
        var top = 0f
        var c: NodeCoordinates? = other
        while (c != null && c !== this) {
            left += c.x
            top += c.y
            c = c.parent
        }
        val right = left + other.width
        val bottom = top + other.height
        return if (clip) BoundsRect(max(left, 0f), max(top, 0f), min(right, width.toFloat()), min(bottom, height.toFloat()))
        else BoundsRect(left, top, right, bottom)
    }
}

/** A RectValue under the name the bounds of coordinates take. */
class BoundsRect(left: Float, top: Float, right: Float, bottom: Float) : RectValue(left, top, right, bottom)

class IntBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    fun height() = bottom - top
}

/** A semantics node: its children, whether it is shown, how far it scrolls vertically, its coordinates. */
class SemanticsNodeInfo(@JvmField val coordinates: NodeCoordinates) {
    @JvmField val children = ArrayList<SemanticsNodeInfo>()
    @JvmField var visible = true
    /** The vertical scroll range's maximum; above 0 when the node scrolls vertically by offset. */
    @JvmField var verticalScrollMax = 0f
}

fun interface SemanticsRootProvider {
    fun getRootNode(): SemanticsNodeInfo
}

/** A node that can scroll vertically, its depth among such nodes, its viewport in the window and its coordinates. */
class ScrollCandidate(@JvmField val node: SemanticsNodeInfo, @JvmField val depth: Int, @JvmField val bounds: IntBounds, @JvmField val coordinates: NodeCoordinates)

/** A view node asked by direction whether it can scroll one way or the other. */
interface ViewNode {
    fun accepts(direction: Int): Boolean
    fun acceptsAlternate(direction: Int): Boolean
}
