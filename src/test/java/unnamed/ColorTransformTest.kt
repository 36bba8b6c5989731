/*
 * Checks ColorTransform between colour specs on packed Long colours. parts unpacks the red, green,
 * blue and alpha floats through PackedColor. Each convert call builds a new transform from source,
 * destination and an integer intent, then transforms one colour.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Colour conversion through XYZ. */
class ColorTransformTest {
    private val red = 0xFFFF0000L shl 32
    private fun convert(src: ColorSpec, dst: ColorSpec, intent: Int, color: Long) = ColorTransform(src, dst, intent).transform(color)
    private fun parts(c: Long) = floatArrayOf(PackedColor.red(c), PackedColor.green(c), PackedColor.blue(c), PackedColor.alpha(c))

    @Test
    fun convertsThroughXyz() {
        val p3 = convert(RgbColorSpec.SRGB, RgbColorSpec.DISPLAY_P3, 0, red)
        assertEquals(7L, p3 and 0x3f)
        assertArrayEquals(floatArrayOf(0.9175f, 0.2003f, 0.1386f, 1f), parts(p3), 0.002f)
        // Both sides RGB: intent 3 scales nothing.
        assertEquals(p3, convert(RgbColorSpec.SRGB, RgbColorSpec.DISPLAY_P3, 3, red))
        // Converting the Display P3 result back gives exactly the original packed red. The round
        // trip loses nothing at packed precision.
        assertEquals(red, convert(RgbColorSpec.DISPLAY_P3, RgbColorSpec.SRGB, 0, p3))
        // sRGB white in XYZ: the D50 white, or its own D65 white for intent 3.
        val white = 0xFFFFFFFFL shl 32
        assertArrayEquals(floatArrayOf(0.9642f, 1f, 0.8249f, 1f), parts(convert(RgbColorSpec.SRGB, ColorSpec.XYZ, 0, white)), 0.003f)
        assertArrayEquals(floatArrayOf(0.9505f, 1f, 1.089f, 1f), parts(convert(RgbColorSpec.SRGB, ColorSpec.XYZ, 3, white)), 0.003f)
    }
}
