package unnamed;

/** Holder a CharSequenceIteratorFactory is given along with its input. */
public interface p91 {}
