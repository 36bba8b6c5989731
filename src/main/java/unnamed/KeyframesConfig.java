package unnamed;

import java.util.LinkedHashMap;

/** A keyframes animation being built: its duration (300 ms unless set) and the value at each time. */
public final class KeyframesConfig {
    public int durationMillis = 300;
    public final LinkedHashMap<Integer, Entry> keyframes = new LinkedHashMap<>();

    /** The value at a time (ms); the entry takes the easing used from there on. */
    public Entry at(Object value, int timeMillis) {
        Entry entry = new Entry(value);
        keyframes.put(timeMillis, entry);
        return entry;
    }

    /** A keyframe's value and its easing (null: linear). */
    public static final class Entry {
        public final Object value;
        public EasingCurves easing;

        Entry(Object value) {
            this.value = value;
        }
    }
}
