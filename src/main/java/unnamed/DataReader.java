package unnamed;

import java.io.IOException;

/** Something media data is read from. */
public interface DataReader {
    /** Reads up to length bytes into buffer at offset; answers the count, or -1 at end of input. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
