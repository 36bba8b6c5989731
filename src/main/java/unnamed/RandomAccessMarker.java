package unnamed;

import java.util.RandomAccess;

/** java.util.RandomAccess under the name the sub-list view uses. */
public interface RandomAccessMarker extends RandomAccess {}
