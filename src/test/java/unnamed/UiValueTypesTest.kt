package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The small value types: density equality, glyph defaults, alignments, menu item text. */
class UiValueTypesTest {
    @Test
    fun valueTypes() {
        assertEquals(DensityImpl(Float.NaN, 1f), DensityImpl(Float.NaN, 1f))
        assertEquals(DensityImpl(2f, 1.5f).hashCode(), DensityImpl(2f, 1.5f).hashCode())
        assertNotEquals(DensityImpl(0f, 1f), DensityImpl(-0f, 1f))
        assertNotEquals(DensityImpl(2f, 1f), DensityImpl(2f, 1.5f))

        val stops = listOf(0.5f)
        val given = GlyphStyle("g", 1f, 2f, 3f, 0.5f, 2f, 2f, 45f, stops, 48)
        assertEquals(listOf(1f, 2f, 3f, 1f, 1f, 2f, 45f), with(given) { listOf(offsetX, offsetY, blurRadius, alpha, scaleX, scaleY, rotation) })
        val defaults = GlyphStyle("g", 1f, 2f, 3f, 0.5f, 2f, 2f, 45f, stops, 511)
        assertEquals(listOf(0f, 0f, 0f, 1f, 1f, 0f, 0f), with(defaults) { listOf(offsetX, offsetY, blurRadius, alpha, scaleX, scaleY, rotation) })
        assertEquals("", defaults.text)
        assertEquals(emptyList<Any>(), defaults.stops)

        assertEquals("ALIGN_LEFT", TextAlignments.leftAlignment.name)
        assertEquals("ALIGN_RIGHT", TextAlignments.rightAlignment.name)

        assertEquals(
            "TextContextMenuTextClassificationItem(key=copy, textClassification=null, index=2, icon=null)",
            TextContextMenuTextClassificationItem("copy", null, 2, null).toString(),
        )
    }
}
