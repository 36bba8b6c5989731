package unnamed

import android.graphics.Rect
import android.media.metrics.LogSessionId
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/** Steps of a field-by-field hash: (acc + hash(value)) * multiplier, each through HashCombiner.mixInt. */
object HashMixer {
    @JvmStatic fun mixLong(acc: Int, multiplier: Int, value: Long) = HashCombiner.mixInt(value.hashCode(), acc, multiplier)
    @JvmStatic fun mixBoolean(acc: Int, multiplier: Int, value: Boolean) = HashCombiner.mixInt(value.hashCode(), acc, multiplier)
}

/** The same steps, value first; mixInt is the one step. */
object HashCombiner {
    @JvmStatic fun mixFloat(value: Float, acc: Int, multiplier: Int) = mixInt(value.hashCode(), acc, multiplier)
    @JvmStatic fun mixInt(value: Int, acc: Int, multiplier: Int) = (acc + value) * multiplier
}

object PackedValues {
    @JvmStatic fun isEqual(first: Long, second: Long) = first == second
}

object PointerIds {
    @JvmStatic fun idsEqual(first: Long, second: Long) = PackedValues.isEqual(first, second)
    @JvmStatic fun idToString(id: Long) = "PointerId(value=$id)"
}

object PointerTypes {
    private val names = arrayOf("Unknown", "Touch", "Mouse", "Stylus", "Eraser")
    @JvmStatic fun typeToString(type: Int) = names.getOrElse(type) { "Unknown" }
}

object SessionIds {
    @JvmStatic fun none(): LogSessionId = LogSessionId.LOG_SESSION_ID_NONE
}

object ErrorReporter {
    @JvmStatic fun illegalState(message: String) = CoroutineLog.failState(message)
}

object StateStrings {
    /** prefix + value + suffix + hash, as the states print themselves. */
    @JvmStatic fun formatWithHash(prefix: String, value: Int, hash: Int, suffix: String) = "$prefix$value$suffix$hash"
}

object PathDrawing {
    /** Draws the path's points on the scope's canvas; the canvas keeps no style. */
    @JvmStatic fun drawPath(scope: ContentDrawScope, path: PointPath, style: DrawStyle) = scope.drawScope.drawContext.getCanvas().draw(path.points)
}

object SemanticsModifiers {
    /** Adds semantics: the properties lambda sets them on a SemanticsReceiver (merged into the parent's when merge is set). */
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: UnaryFunction) =
        modifier.then(if (mergeDescendants) "mergedSemantics" else "semantics", properties)
}

object PositioningModifiers {
    /** Adds a callback told the node's coordinates after each placement. */
    @JvmStatic fun onGloballyPositioned(modifier: Modifier, onPositioned: UnaryFunction) = modifier.then("onGloballyPositioned", onPositioned)
}

object GraphicsLayerModifiers {
    /** Adds a graphics layer; its values in order: scales, alpha, translation, shadow, shape, clip, colours, mask of defaults. */
    @JvmStatic fun graphicsLayer(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shadow: Long, shape: Any?, clip: Boolean, ambientColor: Long, spotColor: Long, defaults: Int) =
        modifier.then("graphicsLayer", listOf(scaleX, scaleY, alpha, translationX, shadow, shape, clip, ambientColor, spotColor, defaults))
}

/** Node updaters run while composing a node. */
object NodeUpdater {
    /** Sets value on the node when inserting or when it differs from last time's. */
    @JvmStatic fun set(setter: Function2<Any?, Any?, Any?>, composer: Composer, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            setter.invoke(composer.node, value)
        }
    }

    /** Runs block on the node on every composition. */
    @JvmStatic fun reconcile(composer: Composer, block: Function2<Any?, Any?, Any?>) {
        block.invoke(composer.node, Unit)
    }
}

object AlignmentHelpers {
    /** The line's position as the node's inner coordinator reported it; MIN_VALUE when it reports none. */
    @JvmStatic fun computeAlignment(delegate: LayoutDelegate, line: AlignmentLineKey) =
        delegate.node.innerCoordinator!!.alignmentLines[line] ?: Int.MIN_VALUE
}

/** The alignment-line positions last computed, by line. */
object AlignmentCache {
    @JvmField val lines = ConcurrentHashMap<AlignmentLineKey, Int>()
    @JvmStatic fun record(position: Int, line: AlignmentLineKey) {
        lines[line] = position
    }
}

object RectUtils {
    /** The rectangle with its edges rounded to whole px. */
    @JvmStatic fun toIntRect(r: BoundsRect) = IntBounds(r.left.roundToInt(), r.top.roundToInt(), r.right.roundToInt(), r.bottom.roundToInt())
}

object LayoutUtils {
    /** The outermost coordinates the given ones sit in. */
    @JvmStatic fun findRootCoordinates(coordinates: NodeCoordinates): NodeCoordinates {
        var root = coordinates
        while (root.parent != null) root = root.parent!!
        return root
    }

    @JvmStatic fun toAndroidRect(b: IntBounds) = Rect(b.left, b.top, b.right, b.bottom)
}

/** Makes mutable states. */
object StateFactory {
    @JvmStatic fun createMutableState(value: Any?): MutableState = object : MutableState {
        @Volatile private var current = value
        override fun getValue() = current
        override fun setValue(value: Any?) {
            current = value
        }
    }
}
