/*
 * Keeps snapshot ids as bits of one BitSet, indexing each by the id cast to int.
 */
package unnamed;

import java.util.BitSet;

/** A set of snapshot ids. */
public final class IdSet {
    private final BitSet bits = new BitSet();

    public boolean get(long id) {
        return bits.get((int) id);
    }

    public void set(long id) {
        bits.set((int) id);
    }

    public void clear(long id) {
        bits.clear((int) id);
    }
}
