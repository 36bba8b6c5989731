package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A Timeout for calls on a socket: between enter() and exit() a watchdog thread closes the socket
 * once the timeout or deadline runs out, which ends the blocked call; exit() then tells whether that
 * happened.
 */
public final class SocketTimeout extends Timeout {
    private static final ScheduledThreadPoolExecutor WATCHDOG = new ScheduledThreadPoolExecutor(1, r -> {
        Thread thread = new Thread(r, "SocketTimeout watchdog");
        thread.setDaemon(true);
        return thread;
    });

    static {
        WATCHDOG.setRemoveOnCancelPolicy(true);
    }

    public final Socket socket;
    private Object entry;
    private ScheduledFuture<?> pending;
    private boolean timedOut;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    /** Starts the clock, unless there is neither a timeout nor a deadline. */
    public void enter() {
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        long waitNanos = timeoutNanos;
        if (hasDeadline) {
            long untilDeadline = deadlineNanos() - System.nanoTime();
            waitNanos = timeoutNanos == 0L ? untilDeadline : Math.min(timeoutNanos, untilDeadline);
        }
        synchronized (this) {
            Object entry = new Object();
            this.entry = entry;
            this.timedOut = false;
            this.pending = WATCHDOG.schedule(() -> fire(entry), Math.max(0L, waitNanos), TimeUnit.NANOSECONDS);
        }
    }

    /** Stops the clock; answers true when the timeout fired since enter(). */
    public synchronized boolean exit() {
        if (entry != null) {
            entry = null;
            pending.cancel(false);
            pending = null;
            return false;
        }
        boolean result = timedOut;
        timedOut = false;
        return result;
    }

    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    private void fire(Object entry) {
        synchronized (this) {
            // An exit() that came first, or a later enter(), makes this firing stale.
            if (this.entry != entry) {
                return;
            }
            this.entry = null;
            this.pending = null;
            this.timedOut = true;
        }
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
}
