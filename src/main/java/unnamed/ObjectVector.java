/*
 * A growable object array: add appends at index size, first growing content to the larger of 16
 * slots and double its size.
 */
package unnamed;

import java.util.Arrays;

/** A growable array: content holds size items. */
public final class ObjectVector {
    public Object[] content;
    public int size;

    public ObjectVector(Object[] content) {
        this.content = content;
    }

    public boolean add(Object item) {
        if (this.size == this.content.length) {
            this.content = Arrays.copyOf(this.content, Math.max(16, this.size * 2));
        }
        this.content[this.size++] = item;
        return true;
    }
}
