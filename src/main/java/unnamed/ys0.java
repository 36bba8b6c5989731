package unnamed;

import kotlinx.coroutines.flow.Flow;

/** A cold flow. */
public interface ys0 extends Flow<Object> {
}
