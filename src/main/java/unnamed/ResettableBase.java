package unnamed;

/** Something whose held state can be dropped. */
public abstract class ResettableBase {
    public abstract void clear();
}
