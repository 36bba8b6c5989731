package unnamed;

public final class AnimationFrameLambda implements UnaryFunction {
    public final byte kind;
    public final Object listener;
    public final float value;
    public final Object target;

    /**
     * Kind 0 draws drawItem shifted by value and rotated, while kind 1 steps an animation.
     */
    public AnimationFrameLambda(float value, k8 drawItem, yn drawStyle) {
        this.kind = (byte) 0;
        this.target = drawItem;
        this.listener = drawStyle;
        this.value = value;
    }

    public AnimationFrameLambda(RunningAnimation animation, float value, UnaryFunction onDelta) {
        this.kind = (byte) 1;
        this.target = animation;
        this.value = value;
        this.listener = onDelta;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object obj2 = this.listener;
        float f = this.value;
        Object obj3 = this.target;
        switch (b) {
            case 0: {
                k8 drawItem = (k8) obj3;
                yn drawStyle = (yn) obj2;
                ContentDrawScope frameInfo = (ContentDrawScope) obj;
                frameInfo.a();
                DrawContext drawContext = frameInfo.a.b;
                long savedSize = drawContext.J();
                drawContext.A().h();
                try {
                    // Shift by the value and rotate by 45 degrees while drawing.
                    TransformCanvas transform = (TransformCanvas) drawContext.b;
                    transform.v(f, 0.0f);
                    transform.t(0L, 45.0f);
                    mj0.g0(frameInfo, drawItem, drawStyle);
                } finally {
                    // Restores the saved canvas size and transform even if drawing throws.
                    t52.v(drawContext, savedSize);
                }
                return unit;
            }
            default: {
                RunningAnimation animation = (RunningAnimation) obj3;
                UnaryFunction onDelta = (UnaryFunction) obj2;
                long frameTimeNanos = (Long) obj;
                long startTime = animation.b;
                // Long.MIN_VALUE marks an animation that has not started, so the first frame
                // becomes its start time.
                if (startTime == Long.MIN_VALUE) {
                    animation.b = frameTimeNanos;
                    startTime = frameTimeNanos;
                }
                float current = animation.e;
                dd currentVector = new dd(current);
                dd targetVector = RunningAnimation.f;
                // When the scale factor is 0, the play time jumps to the full duration. Otherwise
                // the elapsed nanoseconds are divided by the factor.
                long playTime = f == 0.0f ? animation.a.b(new dd(current), targetVector, animation.c) : bp1.a0((frameTimeNanos - startTime) / f);
                float newValue = ((dd) animation.a.r(playTime, currentVector, targetVector, animation.c)).a;
                animation.c = (dd) animation.a.g(playTime, currentVector, targetVector, animation.c);
                animation.b = frameTimeNanos;
                // The callback receives the change since the previous frame, not the absolute
                // value.
                float delta = animation.e - newValue;
                animation.e = newValue;
                onDelta.invoke(delta);
                return unit;
            }
        }
    }
}
