package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

/**
 * A Timeout for calls on a socket: between enter() and exit() okio's watchdog closes the socket once
 * the timeout or deadline runs out, which ends the blocked call; exit() then tells whether that
 * happened.
 */
public final class SocketTimeout extends Timeout {
    public final Socket socket;
    private final AsyncTimeout watchdog = new AsyncTimeout() {
        @Override
        protected void timedOut() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // The socket is being given up anyway.
            } catch (AssertionError e) {
                if (!ExceptionUtils.isSocketNameError(e)) {
                    throw e;
                }
            }
        }
    };

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /** Starts the clock with this timeout's settings, unless there is neither a timeout nor a deadline. */
    public void enter() {
        watchdog.timeout(timeoutNanos(), TimeUnit.NANOSECONDS);
        if (hasDeadline()) {
            watchdog.deadlineNanoTime(deadlineNanos());
        } else {
            watchdog.clearDeadline();
        }
        watchdog.enter();
    }

    /** Stops the clock; answers true when the timeout fired since enter(). */
    public boolean exit() {
        return watchdog.exit();
    }

    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
