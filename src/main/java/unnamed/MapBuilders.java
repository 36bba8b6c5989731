package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map builders.
 */
public final class MapBuilders {
    private MapBuilders() {
    }

    /** A map of the pairs in their order; a repeated key keeps its last value. */
    public static Map mapOf(KeyValuePair[] pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (KeyValuePair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
