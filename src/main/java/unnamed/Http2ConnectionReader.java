/*
 * Runs the read loop of an HTTP/2 connection. The first frame must be the SETTINGS preface, and
 * frames are then read until the reader reports no more. The finally block always closes the
 * connection with error codes that depend on how the loop ended, then closes the reader quietly.
 */
package unnamed;

import java.io.IOException;

public final class Http2ConnectionReader implements NullaryFunction {
    public final Http2Session connection;
    public final FrameReader reader;

    public Http2ConnectionReader(Http2Session connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        try {
            Http2ErrorCode connectionError = Http2ErrorCode.INTERNAL_ERROR;
            Http2ErrorCode streamError = Http2ErrorCode.INTERNAL_ERROR;
            IOException failure = null;
            try {
                // nextFrame(true, ...) asks for the preface. A false result is turned into an
                // IOException and handled like any other read failure.
                if (!this.reader.nextFrame(true, this)) {
                    throw new IOException("Required SETTINGS preface not received");
                }
                while (this.reader.nextFrame(false, this)) {
                }
                // A clean end closes the connection with NO_ERROR and cancels streams. An
                // IOException uses PROTOCOL_ERROR for both and passes the exception to close. Any
                // other throwable leaves both codes at INTERNAL_ERROR with no failure.
                connectionError = Http2ErrorCode.NO_ERROR;
                streamError = Http2ErrorCode.CANCEL;
            } catch (IOException e) {
                failure = e;
                connectionError = Http2ErrorCode.PROTOCOL_ERROR;
                streamError = Http2ErrorCode.PROTOCOL_ERROR;
            } finally {
                this.connection.close(connectionError, streamError, failure);
                IoUtils.closeQuietly(this.reader);
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Anything thrown, including from close, propagates unchanged through sneakyThrow,
            // because invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
