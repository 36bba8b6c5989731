package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** Read-only random-access list base: size() is a(); the constructor sets the starting modCount. */
public abstract class a0 extends AbstractList implements v0, RandomAccess {
    public a0(int modCount) {
        this.modCount = modCount;
    }

    @Override
    public final int size() {
        return a();
    }
}
