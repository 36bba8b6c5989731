/*
 * Holds a variant tag and a boolean flag, set by one of three constructors. The variant 1
 * constructor reads up to four bytes of an encoded buffer bit by bit, throws
 * UnsupportedHeaderException when the capabilities rule out a field it meets, and sets flag from
 * what it finds. The variant 3 constructor only builds helper objects from a Context and Looper.
 * The two shared constants use variant 0, whose toString reports the expected fragmentation.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

public final class BitstreamHeader implements HeaderSpec {
    public static final BitstreamHeader CONTINUATION_ENABLED = new BitstreamHeader((byte)0, true);
    public static final BitstreamHeader CONTINUATION_DISABLED = new BitstreamHeader((byte)0, false);

    public final byte variant;

    public boolean flag;

    public BitstreamHeader(DecoderCapabilities mode, EncodedBuffer outputParameters) throws UnsupportedHeaderException {
        this.variant = 1;
        int encoding = outputParameters.encoding;
        ByteBuffer buffer = outputParameters.data;
        // Only encodings 6 and 3 are accepted; any other value fails the argument check.
        Checks.checkArgument(encoding == 6 || encoding == 3);
        // Copies at most 4 bytes through a read-only duplicate, so the caller's buffer position is
        // unchanged. For example, a 2-byte buffer yields a 2-byte header.
        int limit = Math.min(4, buffer.remaining());
        byte[] header = new byte[limit];
        buffer.asReadOnlyBuffer().get(header);
        BitReader bits = new BitReader(limit, header);
        if (mode.rejectsHeader) {
            throw new UnsupportedHeaderException();
        }
        // A leading 1 bit ends parsing at once with flag false.
        if (bits.readBit()) {
            flag = false;
            return;
        }
        // The two interCoding bits decide which later bits exist. Values 3 and 0 imply an
        // extension and replace the final 8-bit read with 255.
        int interCoding = bits.readBits(2);
        boolean crc = bits.readBit();
        if (mode.rejectsIndexed) {
            throw new UnsupportedHeaderException();
        }
        // When the crc bit is clear, parsing stops here with flag true.
        if (!crc) {
            this.flag = true;
            return;
        }
        // Because of short-circuiting, the extension bit is read from the stream only when
        // interCoding is 1 or 2.
        boolean hasExtension = interCoding == 3 || interCoding == 0 || bits.readBit();
        bits.skipBit();
        if (!mode.supportsBody) {
            throw new UnsupportedHeaderException();
        }
        if (bits.readBit()) {
            if (!mode.supportsExtension) {
                throw new UnsupportedHeaderException();
            }
            bits.skipBit();
        }
        if (mode.rejectsTrailer) {
            throw new UnsupportedHeaderException();
        }
        if (interCoding != 3) {
            bits.skipBit();
        }

        // The number of bits skipped here comes from the capabilities, not from the stream itself.
        bits.skipBits(mode.reservedBits);
        if (interCoding != 2 && interCoding != 0 && !hasExtension) {
            bits.skipBits(3);
        }
        // For interCoding 3 or 0, no byte is read and flag ends true. Otherwise flag is true
        // unless the byte read is 0.
        int interMode = (interCoding == 3 || interCoding == 0) ? 255 : bits.readBits(8);
        flag = interMode != 0;
    }

    public BitstreamHeader(Context context, Looper looper) {
        this.variant = 3;
        new AndroidFontResolver(context.getApplicationContext());
        new HandlerExecutor(new Handler(looper, null));
        Looper mainLooper = Looper.getMainLooper();
        new HandlerExecutor(new Handler(mainLooper, null));
    }

    public BitstreamHeader(byte variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
    }

    public void setFlag(boolean expectedFragmented) {
        if (flag == expectedFragmented) {
            return;
        }
        this.flag = expectedFragmented;
    }

    @Override
    public String toString() {
        switch (variant) {
            case 0:
                // Prints the expected fragmentation state. CONTINUATION_ENABLED prints expected=true.
                return "IncorrectFragmentation{expected=" + flag + "}";
            default:
                return super.toString();
        }
    }
}
