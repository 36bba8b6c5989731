package unnamed;

/** Reads the first limit bytes of data bit by bit, most significant bit first. */
public final class BitReader {
    private final int limit;
    private final byte[] data;
    private int byteOffset;
    private int bitOffset;

    public BitReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    public boolean readBit() {
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBit();
        return bit;
    }

    /** Reads count bits (at most 32) as a big-endian value. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    public void skipBit() {
        skipBits(1);
    }

    public void skipBits(int count) {
        int bits = bitOffset + count;
        byteOffset += bits / 8;
        bitOffset = bits % 8;
        // Reading may end exactly at the limit, never past it.
        Checks.checkState(byteOffset < limit || (byteOffset == limit && bitOffset == 0));
    }
}
