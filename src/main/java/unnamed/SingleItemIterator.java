package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterates one element; done turns true once it has been returned.
 */
public final class SingleItemIterator implements SetIterator {
    public final Object item;
    public boolean done;

    public SingleItemIterator(Object item) {
        this.item = item;
    }

    @Override
    public final boolean hasNext() {
        return !done;
    }

    @Override
    public final Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return item;
    }
}
