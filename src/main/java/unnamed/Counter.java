package unnamed;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A socket connection: the socket and its close state (bit 1: output side closed, bit 2: input side
 * closed; the socket itself closes when both are).
 */
public final class Counter {
    public final Object socket;
    public final Object state;

    public Counter(Socket socket) {
        this.socket = socket;
        this.state = new AtomicInteger();
    }
}
