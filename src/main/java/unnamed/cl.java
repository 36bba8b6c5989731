package unnamed;

/** The seek map of a stream that cannot be sought (UnseekableMap): only its duration is known. */
public final class cl extends UnseekableMap implements yw2 {
    public final long a;

    public cl(long durationUs) {
        this.a = durationUs;
    }
}
