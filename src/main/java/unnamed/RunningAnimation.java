package unnamed;

/** A running animation towards TARGET; the frame time is MIN_VALUE before the first frame. */
public final class RunningAnimation {
    public static final AnimationVector1D TARGET = new AnimationVector1D(0f);
    public final Spec spec;
    public long lastFrameNanos = Long.MIN_VALUE;
    public AnimationVector1D velocity = new AnimationVector1D(0f);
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

        public long getDurationNanos(AnimationVector1D initial, AnimationVector1D target, AnimationVector1D velocity) {
            return this.durationNanos;
        }

        public Object getValueFromNanos(long playTimeNanos, AnimationVector1D initial, AnimationVector1D target, AnimationVector1D velocity) {
            float fraction = Math.min(1f, (float) playTimeNanos / this.durationNanos);
            return new AnimationVector1D(initial.value + (target.value - initial.value) * fraction);
        }

        public Object getVelocityFromNanos(long playTimeNanos, AnimationVector1D initial, AnimationVector1D target, AnimationVector1D velocity) {
            return new AnimationVector1D(playTimeNanos < this.durationNanos ? (target.value - initial.value) * 1e9f / this.durationNanos : 0f);
        }
    }
}
