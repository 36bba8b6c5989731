/*
 * Cancellation exception that carries the job it concerns and is compared by message, job and
 * cause. A null job is replaced by JobDefaults.NONE in equals, hashCode and toString, so a null
 * job and an explicit JobDefaults.NONE are treated alike.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.ChildJob;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so the job is left out when the exception is serialized.
     */
    public final transient ChildJob job;

    public JobCancellationException(String str, Throwable th, ChildJob child) {
        super(str);
        this.job = child;
        // The cause is set only when one is given.
        if (th != null) {
            initCause(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JobCancellationException)) {
            return false;
        }
        JobCancellationException jobCancellationException = (JobCancellationException) obj;
        Object otherJob = jobCancellationException.job == null ? JobDefaults.NONE : jobCancellationException.job;
        Object thisJob = this.job == null ? JobDefaults.NONE : this.job;
        return ComparisonKt.areEqual(jobCancellationException.getMessage(), getMessage()) && ComparisonKt.areEqual(otherJob, thisJob) && ComparisonKt.areEqual(jobCancellationException.getCause(), getCause());
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Stores an empty stack trace instead of capturing the current thread's frames; the trace
        // of every instance stays empty.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // getClass() throws NullPointerException on a null message, so hashCode needs a message.
        message.getClass();
        int hashCode = message.hashCode() * 31;
        ChildJob childJob = this.job;
        Object childJob2 = childJob != null ? childJob : JobDefaults.NONE;
        int hashCode2 = (hashCode + childJob2.hashCode()) * 31;
        Throwable cause = getCause();
        return hashCode2 + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + (this.job != null ? this.job : JobDefaults.NONE);
    }
}
