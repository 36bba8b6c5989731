package unnamed;

import kotlin.Result;

/**
 * Reading Kotlin results (a value, or a failure made by ResultKt.createFailure) from Java.
 */
public final class ResultHelpers {
    private ResultHelpers() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
