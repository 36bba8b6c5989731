package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Read-only random-access list base: size() is elementCount(); the constructor sets the starting modCount. */
public abstract class ReadOnlyListBase extends AbstractList implements SizedList, RandomAccess {
    public ReadOnlyListBase(int modCount) {
        this.modCount = modCount;
    }

    @Override
    public final int size() {
        return elementCount();
    }
}
