/*
 * Pair of two UnaryFunction slots compared by identity, whose constructor can empty either slot by
 * flag bits.
 */
package unnamed;

public final class ElementPair {
    public final UnaryFunction first;
    public final UnaryFunction second;

    public ElementPair(UnaryFunction first, UnaryFunction second, int i) {
        // Bit 1 of i drops first and bit 4 drops second; e.g. i = 5 stores null in both slots, and
        // i = 0 keeps both.
        first = (i & 1) != 0 ? null : first;
        second = (i & 4) != 0 ? null : second;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementPair)) {
            return false;
        }
        ElementPair elementPair = (ElementPair) obj;
        // Identity comparison, not equals, so two pairs match only when they hold the very same
        // instances.
        return this.first == elementPair.first && this.second == elementPair.second;
    }

    @Override
    public final int hashCode() {
        UnaryFunction element = this.first;
        int s1 = (element != null ? element.hashCode() : 0) * 961;
        UnaryFunction element2 = this.second;
        // Computes (961 * h1 + h2) * 29791, where an empty slot counts as 0.
        return (s1 + (element2 != null ? element2.hashCode() : 0)) * 29791;
    }
}
