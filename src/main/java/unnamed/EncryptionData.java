package unnamed;

/** The encryption of a sample; the samples here are never encrypted, so only null is passed. */
public final class EncryptionData {
    private EncryptionData() {}
}
