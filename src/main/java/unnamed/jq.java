package unnamed;

import java.io.EOFException;

/** okio's byte buffer under the short names the protocol encoder uses; b_2 is its size. */
public final class jq {
    private final okio.Buffer buffer = new okio.Buffer();
    public long b_2;

    public void C0(int b) {
        buffer.writeByte(b);
        b_2 = buffer.size();
    }

    public void G0(String string) {
        buffer.writeUtf8(string);
        b_2 = buffer.size();
    }

    public byte[] b0(long byteCount) throws EOFException {
        byte[] bytes = buffer.readByteArray(byteCount);
        b_2 = buffer.size();
        return bytes;
    }
}
