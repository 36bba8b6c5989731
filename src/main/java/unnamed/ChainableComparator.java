/*
 * Base comparator whose reverse() wraps this one in a ReversedComparator. Both constructors are
 * empty.
 */
package unnamed;

import java.util.Comparator;

public abstract class ChainableComparator implements Comparator {
    public ChainableComparator() {
    }

    public ChainableComparator reverse() {
        return new ReversedComparator(this);
    }

    public ChainableComparator(int i) {
    }
}
