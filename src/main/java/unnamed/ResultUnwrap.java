package unnamed;

/** Kotlin's Result check that the coroutine state machines start with. */
public final class ResultUnwrap {
    private ResultUnwrap() {
    }

    /** Throws the failure's exception when the resumed result is a failure. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
