/*
 * Tests Http2ConnectionReader, which reads frames through FrameReader and answers through an
 * Http2Session that writes to a byte buffer. frame builds a raw frame with a 9-byte header:
 * length, type, flags and stream id. input joins frames and then a trailing stream, and records
 * close(), so each test can check that the reader closes its input on every exit, clean or
 * failing.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.SequenceInputStream
import java.nio.ByteBuffer

class Http2ConnectionReaderTest {
    /**
     * The length is written as a zero byte plus a short, so test payloads stay below 65536 bytes.
     */
    private fun frame(type: Int, flags: Int, stream: Int, payload: ByteArray = ByteArray(0)) =
        ByteBuffer.allocate(9 + payload.size).put(0).putShort(payload.size.toShort())
            .put(type.toByte()).put(flags.toByte()).putInt(stream).put(payload).array()

    /**
     * A SETTINGS frame with one entry, id 3 and value 100, which shows up later as the peer
     * settings.
     */
    private val settings = frame(4, 0, 0, ByteBuffer.allocate(6).putShort(3).putInt(100).array())
    private val ping = frame(6, 0, 0, ByteArray(8))
    private var inputClosed = false

    private fun input(vararg parts: ByteArray, after: InputStream = InputStream.nullInputStream()) =
        object : SequenceInputStream(ByteArrayInputStream(parts.reduce(ByteArray::plus)), after) {
            override fun close() { inputClosed = true }
        }

    private fun ints(vararg values: Int) = ByteBuffer.allocate(4 * values.size).apply { values.forEach(::putInt) }.array()

    @Test
    fun readsFramesThenClosesSessionCleanly() {
        val out = ByteArrayOutputStream()
        val session = Http2Session(out)
        // Two HEADERS frames with END_HEADERS open streams 3 and 5, then RST_STREAM closes 5,
        // leaving only 3 open at the end.
        val frames = input(settings, frame(1, 4, 3, byteArrayOf(-126)), frame(1, 4, 5), frame(3, 0, 5, ints(8)), ping)

        // Running to the end of input returns Unit instead of throwing.
        assertEquals(kotlin.Unit, Http2ConnectionReader(session, FrameReader(frames)).invoke())

        assertEquals(mapOf(3 to 100L), session.peerSettings)
        // SETTINGS ack, GOAWAY (last stream 5, NO_ERROR), then the open stream 3 reset with CANCEL.
        assertArrayEquals(frame(4, 1, 0) + frame(7, 0, 0, ints(5, 0)) + frame(3, 0, 3, ints(8)), out.toByteArray())
        assertTrue(inputClosed)
    }

    @Test
    fun failuresCloseWithTheirErrorCode() {
        val failing = object : InputStream() {
            override fun read(): Int = throw IllegalStateException("broken")
        }
        val cases = listOf(
            input(ping) to 1, // no SETTINGS first: PROTOCOL_ERROR
            input(settings, frame(0, 0, 1, ByteArray(10)).copyOf(12)) to 1, // truncated frame
            input(settings, frame(0, 0, 1, ByteArray(16385))) to 1, // frame too large
            input(settings, after = failing) to 2, // unchecked: INTERNAL_ERROR, rethrown
        )
        for ((stream, code) in cases) {
            inputClosed = false
            val out = ByteArrayOutputStream()
            val reader = Http2ConnectionReader(Http2Session(out), FrameReader(stream))
            // Only the unchecked failure escapes invoke. The protocol-error cases return normally.
            if (code == 2) assertThrows(IllegalStateException::class.java) { reader.invoke() } else reader.invoke()
            // Each case's output ends with a GOAWAY carrying last stream 0 and the case's code.
            // That frame takes 17 bytes, a 9-byte header plus an 8-byte payload.
            assertArrayEquals(frame(7, 0, 0, ints(0, code)), out.toByteArray().takeLast(17).toByteArray())
            assertTrue(inputClosed)
        }
    }
}
