package unnamed;

/** A node composed into the UI tree; O is its companion of setters. */
public interface r00 {
    pl2 O = new pl2();
}
