/*
 * Rebuffers a flow with a chosen coroutine context, capacity and overflow policy; bufferDefault
 * fills in unset arguments and then hands off to buffer.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface BufferableFlow extends Flow {
  /** Calls buffer, replacing each argument whose bit is set in mask with its default. */
  public static Flow bufferDefault(final BufferableFlow bufferableFlow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask) {
    if ((mask & 0x1) != 0) {
      context = EmptyContext.INSTANCE;
    }
    if ((mask & 0x2) != 0) {
      capacity = -3;
    }
    if ((mask & 0x4) != 0) {
      onBufferOverflow = BufferOverflow.SUSPEND;
    }
    // Example: mask 6 keeps the given context and calls buffer(context, -3,
    // BufferOverflow.SUSPEND).
    return bufferableFlow.buffer(context, capacity, onBufferOverflow);
  }
  
  Flow buffer(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
