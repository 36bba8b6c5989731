/*
 * Wraps another Timeout and passes every deadline and timeout call straight to it, returning
 * whatever the delegate returns. The delegate field is public and can be reassigned, so later
 * calls then act on the new target.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class ForwardingTimeout extends Timeout
{
    public Timeout delegate;
    
    public ForwardingTimeout(final Timeout delegate) {
        // Null check: a null delegate fails here rather than on first use.
        delegate.getClass();
        this.delegate = delegate;
    }
    
    @Override
    public final Timeout clearDeadline() {
        return this.delegate.clearDeadline();
    }
    
    @Override
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }
    
    @Override
    public final long deadlineNanos() {
        return this.delegate.deadlineNanos();
    }
    
    @Override
    public final Timeout setDeadlineNanos(final long nanos) {
        return this.delegate.setDeadlineNanos(nanos);
    }
    
    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }
    
    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
    
    // The timeout is given in milliseconds.
    @Override
    public final Timeout timeout(final long millis) {
        return this.delegate.timeout(millis);
    }
}
