package unnamed;

/** A byte array read from front to back. */
public final class ParsableBytes {
    public final byte[] data;
    public int position;

    public ParsableBytes(int length) {
        this.data = new byte[length];
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Reads the whole array as one big-endian unsigned value (at most 4 bytes). */
    public int readHeaderValue() {
        int value = 0;
        while (position < data.length) {
            value = (value << 8) | (data[position++] & 0xff);
        }
        return value;
    }
}
