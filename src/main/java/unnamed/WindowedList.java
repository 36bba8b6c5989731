/*
 * Read-only view of the range fromIndex until toIndex of a SizedList. It keeps an offset into the
 * source rather than copying elements.
 */
package unnamed;

import java.util.List;

public final class WindowedList extends ReadOnlyListBase {
    public final int offset;
    public final int size;
    public final SizedList source;

    public WindowedList(SizedList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // The range is validated against the source's element count before size is derived from
        // it.
        IndexChecks.checkRangeIndexes(fromIndex, toIndex, source.elementCount());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int elementCount() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        // Index i is checked against the window size, then read from the source at offset + i.
        IndexChecks.checkElementIndex(i, this.size);
        return this.source.get(this.offset + i);
    }

    @Override
    public final List subList(int i, int i2) {
        // Nested views point at the original source: a window at offset 3, asked for subList(1,
        // 4), reads source indexes 4 to 6.
        IndexChecks.checkRangeIndexes(i, i2, this.size);
        int i3 = this.offset;
        return new WindowedList(this.source, i + i3, i3 + i2);
    }
}
