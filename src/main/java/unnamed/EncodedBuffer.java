package unnamed;

import java.nio.ByteBuffer;

/** Encoded audio: its encoding constant and the bytes, from the buffer's position on. */
public final class EncodedBuffer {
    public final int encoding;
    public final ByteBuffer data;

    public EncodedBuffer(int encoding, ByteBuffer data) {
        this.encoding = encoding;
        this.data = data;
    }
}
