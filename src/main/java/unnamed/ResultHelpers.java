package unnamed;

/**
 * Reading results that may be failures.
 */
public final class ResultHelpers {
    private ResultHelpers() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ErrorWrapper ? ((ErrorWrapper) result).exception : null;
    }
}
