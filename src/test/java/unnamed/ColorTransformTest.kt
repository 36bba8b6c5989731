package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Colour conversion through XYZ (D50), with white-point scaling for intent 3. */
class ColorTransformTest {
    private val red = 0xFFFF0000L shl 32
    private val white = 0xFFFFFFFFL shl 32

    private fun components(color: Long) =
        floatArrayOf(PackedColor.red(color), PackedColor.green(color), PackedColor.blue(color), PackedColor.alpha(color))

    @Test
    fun srgbRedInDisplayP3() {
        val p3 = ColorTransform(RgbColorSpec.SRGB, RgbColorSpec.DISPLAY_P3, 0).transform(red)
        assertEquals(7L, p3 and 0x3f)
        assertArrayEquals(floatArrayOf(0.9175f, 0.2003f, 0.1386f, 1f), components(p3), 0.002f)
        // Both sides RGB: intent 3 scales nothing.
        assertEquals(p3, ColorTransform(RgbColorSpec.SRGB, RgbColorSpec.DISPLAY_P3, 3).transform(red))
        // Back to sRGB: the 8-bit packing, red again.
        assertEquals(red, ColorTransform(RgbColorSpec.DISPLAY_P3, RgbColorSpec.SRGB, 0).transform(p3))
    }

    @Test
    fun whiteInXyzKeepsItsOwnWhiteOnlyForIntent3() {
        val relative = ColorTransform(RgbColorSpec.SRGB, ColorSpec.XYZ, 0).transform(white)
        assertArrayEquals(floatArrayOf(0.9642f, 1f, 0.8249f, 1f), components(relative), 0.003f)
        val absolute = ColorTransform(RgbColorSpec.SRGB, ColorSpec.XYZ, 3).transform(white)
        assertArrayEquals(floatArrayOf(0.9505f, 1f, 1.0890f, 1f), components(absolute), 0.003f)
    }
}
