package unnamed;

/** Hash code helpers. */
public final class HashUtils {
    private HashUtils() {}

    /** One step of a multiplier hash: adds value's hash to result and multiplies. */
    public static int mix(String value, int result, int multiplier) {
        return HashCombiner.mixInt(value.hashCode(), result, multiplier);
    }
}
