package unnamed;

/** A state computed from other states; its calculation records the states it reads. */
public interface DerivedState extends StateObjectRef {
}
