package unnamed;

import java.util.List;

/** A list that reports its size through a(). */
public interface v0 extends List {
    int a();
}
