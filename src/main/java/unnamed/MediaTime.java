package unnamed;

/** Time conversions of the media code. */
public final class MediaTime {
    /** Stands for no time. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private MediaTime() {}

    /** Milliseconds to microseconds, keeping the unset and end-of-source values. */
    public static long msToUs(long timeMs) {
        return (timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE) ? timeMs : timeMs * 1000;
    }
}
