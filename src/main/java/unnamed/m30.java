package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending collector: a takes one value; a resumed frame re-enters it with a null value. */
public interface m30 {
    Object a(Object value, Continuation continuation);
}
