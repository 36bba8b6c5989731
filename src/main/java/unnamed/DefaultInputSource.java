package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An InputSource over a stream that can also peek: peeked bytes are kept and handed out again by
 * the next reads, so sniffing a header does not consume it.
 */
public final class DefaultInputSource implements InputSource {
    private final InputStream upstream;
    private byte[] peekBuffer = new byte[0];
    // Bytes held in peekBuffer, and how far the peeks so far reached into them.
    private int peekLength;
    private int peekPosition;

    public DefaultInputSource(InputStream upstream) {
        this.upstream = upstream;
    }

    /**
     * Copies the next length bytes after the last peek into target. At end of input answers false
     * when allowed and nothing was peeked by this call; otherwise throws EOFException.
     */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        try {
            int needed = peekPosition + length;
            if (peekBuffer.length < needed) {
                peekBuffer = Arrays.copyOf(peekBuffer, needed);
            }
            while (peekLength < needed) {
                int read = upstream.read(peekBuffer, peekLength, needed - peekLength);
                if (read == -1) {
                    if (allowEndOfInput && peekLength == peekPosition) {
                        return false;
                    }
                    throw new EOFException();
                }
                peekLength += read;
            }
            System.arraycopy(peekBuffer, peekPosition, target, offset, length);
            peekPosition = needed;
            return true;
        } catch (IOException e) {
            throw DefaultInputSource.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (peekLength == 0) {
            return upstream.read(buffer, offset, length);
        }
        // Peeked bytes come first; what was read is no longer peekable.
        int count = Math.min(length, peekLength);
        System.arraycopy(peekBuffer, 0, buffer, offset, count);
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekLength - count);
        peekLength -= count;
        peekPosition = Math.max(0, peekPosition - count);
        return count;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
