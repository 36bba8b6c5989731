package unnamed;

/** A running animation towards TARGET; the frame time is MIN_VALUE before the first frame. */
public final class RunningAnimation {
    public static final dd TARGET = new dd(0f);
    public final Spec spec;
    public long lastFrameNanos = Long.MIN_VALUE;
    public dd velocity = new dd(0f);
    public float value;

    public RunningAnimation(Spec spec, float value) {
        this.spec = spec;
        this.value = value;
    }

    /** A linear tween of a fixed duration: its duration, and the value and velocity at a play time. */
    public static final class Spec {
        public final long durationNanos;

        public Spec(long durationNanos) {
            this.durationNanos = durationNanos;
        }

        public long getDurationNanos(dd initial, dd target, dd velocity) {
            return this.durationNanos;
        }

        public Object getValueFromNanos(long playTimeNanos, dd initial, dd target, dd velocity) {
            float fraction = Math.min(1f, (float) playTimeNanos / this.durationNanos);
            return new dd(initial.a + (target.a - initial.a) * fraction);
        }

        public Object getVelocityFromNanos(long playTimeNanos, dd initial, dd target, dd velocity) {
            return new dd(playTimeNanos < this.durationNanos ? (target.a - initial.a) * 1e9f / this.durationNanos : 0f);
        }
    }
}
