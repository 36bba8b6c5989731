package unnamed

import kotlinx.coroutines.CancellationException

/** A wait for pointer input that outlasted its timeout. */
class InputTimeoutException(time: Long) : CancellationException("Timed out waiting for $time ms")

/** Cancels a timeout timer whose block has ended. */
object TimeoutCancelledException : CancellationException()
