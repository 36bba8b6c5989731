/*
 * Immutable pair of a release request and the error that ended it, with value equality over both
 * fields.
 */
package unnamed;

public final class FailedResult implements ReleaseState {
    public final DownloadRequest release;
    public final ErrorDetail error;

    public FailedResult(DownloadRequest release, ErrorDetail error) {
        this.release = release;
        this.error = error;
    }

    @Override
    public final DownloadRequest getRelease() {
        return this.release;
    }

    public String toString() {
        return "Failed(release=" + this.release + ", error=" + this.error + ")";
    }

    public int hashCode() {
        var result = this.release.hashCode();
        // Both fields must be non-null here or hashCode throws NullPointerException. The
        // 31-multiplier combination means that pairs equal in both fields hash equal.
        result = result * 31 + this.error.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FailedResult)) {
            return false;
        } else {
            FailedResult otherResult = (FailedResult)other;
            if (!(ComparisonKt.areEqual(this.release, otherResult.release))) {
                return false;
            } else {
                return ComparisonKt.areEqual(this.error, otherResult.error);
            }
        }
    }
}
