/*
 * Reads bytes from a socket's input stream into a segmented Buffer and closes only this source's
 * half of the connection, with each blocking call wrapped in a SocketTimeout enter/exit pair. read
 * writes straight into the sink's tail segment and then advances its limit and size. close sets
 * bit 2 in the shared connection state, and it closes the whole socket only when the state becomes
 * 3; otherwise it shuts down input. Checked exceptions leave both methods undeclared through
 * sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSource implements Source {
    /**
     * Shared holder of the socket and of an AtomicInteger state in which close sets bit 2.
     */
    public final Counter connection;
    public final InputStream input;
    public final SocketTimeout timeout;

    public SocketSource(Counter connection) throws IOException {
        this.connection = connection;
        Socket socket = (Socket) connection.socket;
        this.input = socket.getInputStream();
        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            sink.getClass();
            // A request for zero bytes returns 0 without touching the timeout or the socket.
            if (byteCount == 0L) {
                return 0L;
            }
            SocketTimeout timeout = this.timeout;
            // Fails before reading if the deadline has already passed.
            timeout.throwIfReached();
            // Tail segment with at least one free byte; the new data lands in its array starting
            // at limit.
            Segment tail = sink.writableSegment(1);
            // Reads no more than byteCount and the free space left in the tail segment. With limit
            // 8000, at most 192 bytes are read.
            int maxToCopy = (int) Math.min(byteCount, Segment.SIZE - tail.limit);
            int bytesRead;
            try {
                timeout.enter();
                try {
                    try {
                        bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
                    } catch (IOException e) {
                        // If the timeout fired during the read, the IOException is wrapped as a
                        // timeout exception; otherwise it is rethrown unchanged.
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                // A read that finishes after the deadline still fails, and its bytes are not
                // counted because limit is not advanced.
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }
            } catch (AssertionError e) {
                // An AssertionError that ExceptionUtils reports as a socket name error becomes an
                // IOException; other assertion errors pass through.
                if (ExceptionUtils.isSocketNameError(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
            if (bytesRead == -1) {
                // At end of stream, a tail left empty is unlinked from the sink and returned to
                // the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1L;
            }
            // Makes the bytes visible by advancing the tail limit and the buffer size by the same
            // count.
            tail.limit += bytesRead;
            sink.size += bytesRead;
            return bytesRead;
        } catch (Throwable t) {
            throw SocketSource.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            Counter connection = this.connection;
            SocketTimeout timeout = this.timeout;
            timeout.enter();
            int newState;
            boolean inputOpen = true;
            try {
                try {
                    // The CAS loop sets bit 2 at most once. If the bit was already set, newState
                    // is 0 and nothing is closed. Otherwise state 1 becomes 3 and closes the
                    // socket, and state 0 becomes 2 and only shuts down input.
                    AtomicInteger atomicInteger = (AtomicInteger) connection.state;
                    Socket socket = (Socket) connection.socket;
                    while (true) {
                        int myState = atomicInteger.get();
                        if ((myState & 2) != 0) {
                            newState = 0;
                            break;
                        }
                        newState = myState | 2;
                        if (atomicInteger.compareAndSet(myState, newState)) {
                            break;
                        }
                    }
                    if (newState == 3) {
                        socket.close();
                    } else if (newState != 0) {
                        if (socket.isClosed() || socket.isInputShutdown()) {
                            inputOpen = false;
                        } else {
                            try {
                                // If half-close is unsupported, the input stream is closed
                                // instead.
                                socket.shutdownInput();
                            } catch (UnsupportedOperationException e) {
                                this.input.close();
                            }
                        }
                    }
                } catch (IOException e2) {
                    throw timeout.exit() ? timeout.newTimeoutException(e2) : e2;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            // Nothing was shut down here: only leave the timeout.
            if (newState == 0 || !inputOpen) {
                timeout.exit();
                return;
            }
            // After an actual shutdown, running past the deadline becomes a timeout exception.
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable t) {
            throw SocketSource.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "source(" + ((Socket) this.connection.socket) + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
