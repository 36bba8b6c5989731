package unnamed;

import java.util.List;

/** A list that reports its size through elementCount(). */
public interface SizedList extends List {
    int elementCount();
}
