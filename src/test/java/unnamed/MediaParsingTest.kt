/*
 * Tests media-parsing pieces. RawAudioExtractor turns a whole stream into one sample.
 * DiscardingTrackOutput skips input in bounded reads. The tests also cover
 * GeneralEncapsulatedObjectFrame's equality and text, and BitstreamHeader's flag and capability
 * checks. Output records each track declaration, byte write and sample, so one list shows the
 * order of calls the extractor makes. The extractor must be initialised with an output before
 * read, and read is repeated until it returns -1.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.nio.ByteBuffer

class MediaParsingTest {
    /** Records what the extractor declares and writes. */
    private class Output : OutputSink, SampleTrack, TrackOutputSink by DiscardingTrackOutput() {
        val declared = mutableListOf<Any>()
        val data = ByteArrayOutputStream()
        val samples = mutableListOf<String>()

        /**
         * The output is its own only track, so format, data and samples all land on this object.
         */
        override fun track(id: Int, type: Int): SampleTrack = also { declared += id to type }
        override fun endTracks() { declared += "end" }
        override fun seekMap(seekMap: SeekMapInfo) { declared += seekMap.isSeekable }
        override fun format(format: TrackFormat) { declared.add(listOf(format.containerMimeType, format.sampleMimeType)) }
        /**
         * Copies at most length bytes and returns the read count, or -1 at the end of input.
         */
        override fun readFromInput(input: DataReader, length: Int, allowEndOfInput: Boolean): Int {
            val chunk = ByteArray(length)
            return input.read(chunk, 0, length).also { if (it > 0) data.write(chunk, 0, it) }
        }
        override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: EncryptionData?) {
            samples += "$timeUs $flags $size $offset"
        }
    }

    /**
     * The stream opens with the two bytes that the extractors here are given as their signature.
     */
    private val stream = byteArrayOf(0xFF.toByte(), 0xD8.toByte()) + ByteArray(2500) { it.toByte() }

    private fun input(bytes: ByteArray = stream) = DefaultInputSource(ByteArrayInputStream(bytes))

    private fun RawAudioExtractor.readAll(input: InputSource) {
        while (read(input, SeekPosition()) != -1) Unit
    }

    @Test
    fun wholeRawStreamBecomesOneSample() {
        val extractor = RawAudioExtractor("Audio/MP3", 0xFFD8, 2)
        val input = input()
        val output = Output()

        assertTrue(extractor.sniff(input))
        extractor.init(output)
        extractor.readAll(input)

        // One track, its format in both container and sample slots, the end of tracks, then a seek
        // map that is not seekable.
        assertEquals(listOf(1024 to 4, listOf("audio/mpeg", "audio/mpeg"), "end", false), output.declared)
        // A single sample at time 0 with flags 1, covering all 2502 bytes from offset 0.
        assertEquals(listOf("0 1 2502 0"), output.samples)
        assertArrayEquals(stream, output.data.toByteArray())
    }

    @Test
    fun sniffAndSeekRules() {
        val extractor = RawAudioExtractor("audio/raw", 0xFFD8, 2)
        assertFalse(extractor.sniff(input(byteArrayOf(0x49, 0x44, 0x33))))
        // A negative signature fails sniff with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { RawAudioExtractor("audio/raw", -1, 2).sniff(input()) }
        // read before init also fails.
        assertThrows(IllegalStateException::class.java) { extractor.read(input(), SeekPosition()) }

        val output = Output()
        extractor.init(output)
        extractor.readAll(input())
        // After the end a seek elsewhere leaves the extractor done; a seek to 0 starts a new sample.
        extractor.seek(100, 0)
        // A seek to 100 after the end leaves the extractor finished.
        assertEquals(-1, extractor.read(input(), SeekPosition()))
        extractor.seek(0, 0)
        extractor.readAll(input(stream.copyOf(10)))
        assertEquals(listOf("0 1 2502 0", "0 1 10 0"), output.samples)
    }

    @Test
    fun discardingOutputSkipsInputInBoundedReads() {
        val output = DiscardingTrackOutput()
        val input = input(ByteArray(10000))
        val reads = generateSequence { output.readFromInput(input, 10000, true) }.takeWhile { it != -1 }.toList()
        // Each skip is capped at 4096 bytes, so 10000 bytes take three reads, the last of 1808.
        assertEquals(listOf(4096, 4096, 1808), reads)
        // At end of input, with end not allowed, the read throws instead of returning -1.
        assertThrows(EOFException::class.java) { output.readFromInput(input, 10, false) }
    }

    @Test
    fun geobFrameEqualityHashAndText() {
        fun frame(mime: String? = "image/png", name: String? = "a.png", data: ByteArray = byteArrayOf(1, 2)) =
            GeneralEncapsulatedObjectFrame(mime, name, "front", data)
        assertEquals(frame(), frame())
        assertEquals(frame(mime = null), frame(mime = null))
        // The usual 17/31 hash over the four fields.
        val hash = (((17 * 31 + "image/png".hashCode()) * 31 + "a.png".hashCode()) * 31 + "front".hashCode()) * 31 + byteArrayOf(1, 2).contentHashCode()
        assertEquals(hash, frame().hashCode())
        assertEquals("GEOB: mimeType=image/png, filename=a.png, description=front", frame().toString())
        for (other in listOf(frame(mime = null), frame(name = "b.png"), frame(data = byteArrayOf(1)), "GEOB", null)) {
            assertNotEquals(frame(), other)
        }
        assertThrows(NullPointerException::class.java) { frame(name = null).equals(frame()) }
    }

    private fun caps(header: Boolean = false, indexed: Boolean = false, body: Boolean = true, ext: Boolean = true) =
        DecoderCapabilities(header, indexed, body, ext, false, 0)

    /**
     * Wraps the given bytes in an EncodedBuffer, encoding 6 unless set, and reads the resulting
     * header's flag.
     */
    private fun flag(vararg bytes: Int, caps: DecoderCapabilities = caps(), encoding: Int = 6) =
        BitstreamHeader(caps, EncodedBuffer(encoding, ByteBuffer.wrap(ByteArray(bytes.size) { bytes[it].toByte() }))).flag

    @Test
    fun bitstreamHeaderBitsGiveTheFlag() {
        // First bit set; crc clear; inter coding 3 (0x74: with extension); inter coding 1, mode byte.
        assertEquals(listOf(false, true, true, true, false, true),
            listOf(flag(0x80), flag(0x20), flag(0x70), flag(0x74), flag(0x30, 0, 0), flag(0x30, 0x1F, 0xE0, encoding = 3)))
        val buffer = ByteBuffer.wrap(byteArrayOf(9, 0x20)).position(1)
        assertTrue(BitstreamHeader(caps(), EncodedBuffer(6, buffer)).flag)
        // The header reads from the buffer's current position and leaves that position where it
        // was.
        assertEquals(1, buffer.position())
        assertEquals("IncorrectFragmentation{expected=true}", BitstreamHeader.CONTINUATION_ENABLED.toString())
    }

    @Test
    fun capabilitiesRejectOnlyWhatTheHeaderUses() {
        // A capability matters only when the header uses it. Each flag here ignores the one it
        // lacks.
        assertEquals(listOf(false, true, true), listOf(flag(0x80, caps = caps(indexed = true)), flag(0x20, caps = caps(body = false)), flag(0x70, caps = caps(ext = false))))
        for ((byte, caps) in listOf(0x80 to caps(header = true), 0x20 to caps(indexed = true), 0x70 to caps(body = false), 0x74 to caps(ext = false))) {
            assertThrows(UnsupportedHeaderException::class.java) { flag(byte, caps = caps) }
        }
        // Encoding 5 is refused with IllegalArgumentException, as against the
        // UnsupportedHeaderException for missing capabilities.
        assertThrows(IllegalArgumentException::class.java) { flag(0x20, encoding = 5) }
    }
}
