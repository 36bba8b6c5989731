package unnamed;

import kotlinx.coroutines.CancellableContinuation;

/** A continuation that can be resumed once or cancelled: kotlinx's CancellableContinuation. */
public interface Resumable extends CancellableContinuation {}
