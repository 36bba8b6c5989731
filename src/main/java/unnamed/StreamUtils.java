package unnamed;

/** Messages of the saved-state serializers. */
public final class StreamUtils {
    private StreamUtils() {}

    // The message for a serializer used with a decoder that does not read a bundle.
    public static String describeMismatch(String serialName, Object decoder) {
        return "Cannot deserialize " + serialName + " with " + decoder.getClass().getSimpleName()
                + ". This serializer can only be used with BundleDecoder.";
    }
}
