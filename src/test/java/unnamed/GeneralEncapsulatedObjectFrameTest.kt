package unnamed

import org.junit.Assert.*
import org.junit.Test

class GeneralEncapsulatedObjectFrameTest {
    private fun frame(mime: String? = "image/png", name: String? = "cover.png", data: ByteArray = byteArrayOf(1, 2, 3)) =
        GeneralEncapsulatedObjectFrame(mime, name, "front", data)

    @Test
    fun framesCompareByContent() {
        assertEquals(frame(), frame(data = byteArrayOf(1, 2, 3)))
        assertEquals(frame().hashCode(), frame(data = byteArrayOf(1, 2, 3)).hashCode())
        assertEquals(frame(mime = null), frame(mime = null))
        // The usual 17/31 hash over the four fields.
        val expected = (((17 * 31 + "image/png".hashCode()) * 31 + "cover.png".hashCode()) * 31 + "front".hashCode()) * 31 + byteArrayOf(1, 2, 3).contentHashCode()
        assertEquals(expected, frame().hashCode())
        assertEquals("GEOB: mimeType=image/png, filename=cover.png, description=front", frame().toString())
    }

    @Test
    fun differencesAndNullNames() {
        for (other in listOf(frame(mime = null), frame(name = "back.png"), frame(data = byteArrayOf(1, 2)), "GEOB", null)) {
            assertNotEquals(frame(), other)
        }
        assertThrows(NullPointerException::class.java) { frame(name = null).equals(frame()) }
    }
}
