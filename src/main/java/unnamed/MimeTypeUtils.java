package unnamed;

import java.util.Locale;

/** MIME type helpers. */
public final class MimeTypeUtils {
    private MimeTypeUtils() {}

    /** The lower-case type, with uncommon spellings of audio types mapped to the standard ones. */
    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String type = mimeType.toLowerCase(Locale.ROOT);
        switch (type) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return type;
        }
    }
}
