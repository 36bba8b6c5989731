package unnamed;

/** Companion of SparseArraySurrogate; the code calls none of its members. */
public final class SurrogateCompanion {}
