package unnamed;

import java.util.Iterator;

/**
 * An iterator over a set's elements.
 */
public interface SetIterator extends Iterator<Object> {
}
