package unnamed;

/** The seek map of a stream that cannot be sought: only its duration is known. */
public final class cl implements yw2 {
    public final long a;

    public cl(long durationUs) {
        this.a = durationUs;
    }
}
