package unnamed;

/** A running animation towards f: spec a, frame time b (MIN_VALUE before the first), velocity c, value e. */
public final class RunningAnimation {
    public static final dd f = new dd(0f);
    public final Spec a;
    public long b = Long.MIN_VALUE;
    public dd c = new dd(0f);
    public float e;

    public RunningAnimation(Spec spec, float value) {
        this.a = spec;
        this.e = value;
    }

    /** A linear tween of a fixed duration: b the duration, r the value and g the velocity at a play time. */
    public static final class Spec {
        public final long durationNanos;

        public Spec(long durationNanos) {
            this.durationNanos = durationNanos;
        }

        public long b(dd initial, dd target, dd velocity) {
            return this.durationNanos;
        }

        public Object r(long playTimeNanos, dd initial, dd target, dd velocity) {
            float fraction = Math.min(1f, (float) playTimeNanos / this.durationNanos);
            return new dd(initial.a + (target.a - initial.a) * fraction);
        }

        public Object g(long playTimeNanos, dd initial, dd target, dd velocity) {
            return new dd(playTimeNanos < this.durationNanos ? (target.a - initial.a) * 1e9f / this.durationNanos : 0f);
        }
    }
}
