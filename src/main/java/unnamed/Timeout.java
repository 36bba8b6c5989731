package unnamed;

import java.io.InterruptedIOException;

/**
 * How long an operation may take: a timeout for each blocking call and an optional deadline (a
 * System.nanoTime value) for the whole operation. Zero timeout means none.
 */
public class Timeout {
    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    /** The timeout is given in milliseconds. */
    public Timeout timeout(long millis) {
        this.timeoutNanos = millis * 1_000_000L;
        return this;
    }

    /** For the watchdog of SocketTimeout. */
    long timeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }

    public long deadlineNanos() {
        if (!hasDeadline) {
            throw new IllegalStateException("No deadline");
        }
        return deadlineNanoTime;
    }

    public Timeout setDeadlineNanos(long nanos) {
        this.hasDeadline = true;
        this.deadlineNanoTime = nanos;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    /** Throws when the thread was interrupted or the deadline has passed. */
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
