package unnamed;

/**
 * Map entry checks.
 */
public final class EntryChecks {
    private EntryChecks() {
    }

    /** A map entry may hold neither a null key nor a null value. */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
