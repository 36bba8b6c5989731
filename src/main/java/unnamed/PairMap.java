package unnamed;

import java.util.LinkedHashMap;

/**
 * A map read from an array of alternating keys and values.
 */
public final class PairMap extends LinkedHashMap<Object, Object> {
    private PairMap(int size) {
        super(size * 2);
    }

    /** The first size pairs of the array; the builder argument is unused here and may be null. */
    public static PairMap create(int size, Object[] alternating, Object builder) {
        PairMap map = new PairMap(size);
        for (int i = 0; i < size; i++) {
            map.put(alternating[2 * i], alternating[2 * i + 1]);
        }
        return map;
    }
}
