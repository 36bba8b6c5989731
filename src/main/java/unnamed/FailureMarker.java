package unnamed;

import java.lang.annotation.Annotation;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The empty qualifier set that the generated adapters ask the registry for plain field adapters with. */
public final class FailureMarker extends AbstractSet<Annotation> {
    public static final FailureMarker INSTANCE = new FailureMarker();
    public static final FailureMarker empty = INSTANCE;

    private FailureMarker() {}

    @Override
    public Iterator<Annotation> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
