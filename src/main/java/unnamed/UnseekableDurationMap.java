package unnamed;

/** The seek map of a stream that cannot be sought (UnseekableMap): only its duration is known. */
public final class UnseekableDurationMap extends UnseekableMap implements SeekMapInfo {
    public final long durationUs;

    public UnseekableDurationMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
