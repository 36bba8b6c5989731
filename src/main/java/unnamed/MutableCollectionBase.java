package unnamed;

/** Base of the mutable-collection helper facade (CollectionMutablesKt); it adds no members. */
public abstract class MutableCollectionBase {}
