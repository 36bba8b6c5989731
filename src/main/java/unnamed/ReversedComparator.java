package unnamed;

import java.util.Comparator;

/** Compares in the opposite order of the comparator it wraps. */
public final class ReversedComparator extends ChainableComparator {
    public final Comparator comparator;

    public ReversedComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(b, a);
    }

    // Reversing again gives back the wrapped comparator when it can chain, not a double wrap.
    @Override
    public ChainableComparator reverse() {
        return comparator instanceof ChainableComparator ? (ChainableComparator) comparator : super.reverse();
    }
}
