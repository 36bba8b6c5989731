package unnamed;

/** Which header features a decoder takes; BitstreamHeader rejects a header that needs one it lacks. */
public final class DecoderCapabilities {
    public final boolean rejectsHeader;
    public final boolean rejectsIndexed;
    public final boolean supportsBody;
    public final boolean supportsExtension;
    public final boolean rejectsTrailer;
    // Bits the decoder's header layout reserves before the mode byte.
    public final int reservedBits;

    public DecoderCapabilities(boolean rejectsHeader, boolean rejectsIndexed, boolean supportsBody,
            boolean supportsExtension, boolean rejectsTrailer, int reservedBits) {
        this.rejectsHeader = rejectsHeader;
        this.rejectsIndexed = rejectsIndexed;
        this.supportsBody = supportsBody;
        this.supportsExtension = supportsExtension;
        this.rejectsTrailer = rejectsTrailer;
        this.reservedBits = reservedBits;
    }
}
