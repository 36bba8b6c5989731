package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** A stream of bytes read into a Buffer, with the timeout that bounds each read. */
public interface Source extends Closeable {
    /** Reads up to byteCount bytes into sink; answers how many were read, or -1 at end of stream. */
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();
}
