package unnamed;

/**
 * kotlinx.coroutines' CoroutineScope under the name the Java code uses.
 */
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
