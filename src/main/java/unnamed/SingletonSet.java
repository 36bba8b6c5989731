package unnamed;

/**
 * A set of exactly one element.
 */
public final class SingletonSet {
    public final Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    public final SetIterator newIterator() {
        return new SingleItemIterator(element);
    }
}
