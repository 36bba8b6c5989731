package unnamed;

/** The store of a ViewModelOwner's view models; the code calls none of its members. */
public final class ModelStore {}
