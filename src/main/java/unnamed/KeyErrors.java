package unnamed;

/** Errors of reading saved state by key. */
public final class KeyErrors {
    private KeyErrors() {}

    public static void missingKey(String key) {
        CoroutineLog.fail("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type.");
    }
}
