/*
 * Accepts extractor output and throws all of it away. Sample data is skipped, metadata and seek
 * maps are ignored, and input reads land in a scratch buffer that each call overwrites.
 */
package unnamed;

import java.io.EOFException;

public final class DiscardingTrackOutput implements TrackOutputSink {
    public final byte[] buffer = new byte[4096];

    @Override
    public final void setSeekMap(SeekMapInfo seekMap) {
    }

    @Override
    public final void output(ParsableBytes data, int length, int sampleDataPart) {
        data.skipBytes(length);
    }

    @Override
    public final int readFromInput(DataReader input, int length, boolean allowEndOfInput) {
        try {
            byte[] buffer = this.buffer;
            // Each call reads at most 4096 bytes, so a request for 10000 returns no more than 4096
            // and the caller must loop for the rest.
            int read = input.read(buffer, 0, Math.min(buffer.length, length));
            if (read != -1) {
                return read;
            }
            if (allowEndOfInput) {
                return -1;
            }
            // When the input ends and end of input is not allowed, an EOFException signals it;
            // rethrow passes it on unchanged.
            throw new EOFException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData) {
    }

    // Rethrows checked exceptions from the reader without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
