package unnamed;

import java.util.List;

/** A list that reports its size through a(). */
public interface SizedList extends List {
    int a();
}
