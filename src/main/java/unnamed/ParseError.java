/*
 * Error result that carries the throwable behind a parse failure, delegating equality and hashing
 * to that throwable.
 */
package unnamed;

public final class ParseError implements ErrorResult {
    public final Throwable cause;

    public ParseError(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParseError) {
                ParseError otherParseError = (ParseError)other;
                // The cause must be non-null: equals and hashCode call it directly, so a null
                // cause throws NullPointerException.
                if (this.cause.equals(otherParseError.cause)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        return this.cause.hashCode();
    }

    public final String toString() {
        return "ParseError(cause=" + this.cause + ")";
    }
}
