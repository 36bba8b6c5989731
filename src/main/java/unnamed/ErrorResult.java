package unnamed;

/** A failed result that carries its cause. */
public interface ErrorResult {
    Throwable getCause();
}
