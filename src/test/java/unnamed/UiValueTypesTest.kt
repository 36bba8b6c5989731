/*
 * Checks value semantics of small types: DensityImpl equality, which GlyphStyle fields its flag
 * bits reset, alignment names and a menu item's toString.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The small value types. */
class UiValueTypesTest {
    @Test
    fun valueTypes() {
        assertEquals(DensityImpl(Float.NaN, 1f), DensityImpl(Float.NaN, 1f))
        // DensityImpl compares its floats as Float.equals does: NaN equals NaN, while 0 differs
        // from -0.
        assertNotEquals(DensityImpl(0f, 1f), DensityImpl(-0f, 1f))
        // With these flag bits set, alpha, both scales and the stops read back as 1, 1, 1 and
        // empty while the other fields keep their given values.
        val glyph = GlyphStyle("g", 1f, 2f, 3f, .5f, 2f, 2f, 45f, listOf(.5f), 16 or 32 or 64 or 256)
        assertEquals(listOf("g", 1f, 2f, 3f, 1f, 1f, 1f, 45f, emptyList<Any>()),
            with(glyph) { listOf(text, offsetX, offsetY, blurRadius, alpha, scaleX, scaleY, rotation, stops) })
        assertEquals("ALIGN_LEFT" to "ALIGN_RIGHT", TextAlignments.leftAlignment.name to TextAlignments.rightAlignment.name)
        assertEquals("TextContextMenuTextClassificationItem(key=copy, textClassification=null, index=2, icon=null)",
            TextContextMenuTextClassificationItem("copy", null, 2, null).toString())
    }
}
