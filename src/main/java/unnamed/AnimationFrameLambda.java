/*
 * Serves as a one-argument callback in two modes chosen by kind. Mode 0 draws a path over the
 * content, shifted and rotated. Mode 1 advances a RunningAnimation by one frame and reports how
 * far its value moved. Each constructor fixes the kind and stores its objects in the shared
 * target, listener and value fields.
 */
package unnamed;

import kotlin.math.MathKt;

public final class AnimationFrameLambda implements UnaryFunction {
    public final byte kind;
    public final Object listener;
    public final float value;
    public final Object target;

    public AnimationFrameLambda(float value, PointPath drawItem, DrawStyle drawStyle) {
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
                PointPath drawItem = (PointPath) obj3;
                DrawStyle drawStyle = (DrawStyle) obj2;
                ContentDrawScope frameInfo = (ContentDrawScope) obj;
                // The content is drawn first, so the path appears on top of it.
                frameInfo.drawContent();
                DrawContext drawContext = frameInfo.drawScope.drawContext;
                long savedSize = drawContext.getSize();
                // Saving first lets the finally block undo the translate and rotate. There t52.v
                // is called with the size read before drawing, even when drawing throws.
                drawContext.getCanvas().save();
                try {
                    // Shift by the value and rotate by 45 degrees while drawing.
                    TransformCanvas transform = (TransformCanvas) drawContext.transform;
                    transform.translate(f, 0.0f);
                    transform.rotate(0L, 45.0f);
                    PathDrawing.drawPath(frameInfo, drawItem, drawStyle);
                } finally {
                    t52.v(drawContext, savedSize);
                }
                return unit;
            }
            default: {
                RunningAnimation animation = (RunningAnimation) obj3;
                UnaryFunction onDelta = (UnaryFunction) obj2;
                long frameTimeNanos = (Long) obj;
                long startTime = animation.lastFrameNanos;
                // Long.MIN_VALUE marks an animation with no frame yet; the first frame becomes the
                // start time, so its elapsed time is 0.
                if (startTime == Long.MIN_VALUE) {
                    animation.lastFrameNanos = frameTimeNanos;
                    startTime = frameTimeNanos;
                }
                float current = animation.value;
                AnimationVector1D currentVector = new AnimationVector1D(current);
                AnimationVector1D targetVector = RunningAnimation.TARGET;
                // value divides the elapsed time: with value 2 and 32,000,000 ns elapsed, playTime
                // is 16,000,000 ns. A value of 0 uses the spec's full duration, so the animation
                // reaches its end value in one frame.
                long playTime = f == 0.0f ? animation.spec.getDurationNanos(new AnimationVector1D(current), targetVector, animation.velocity) : MathKt.roundToLong((frameTimeNanos - startTime) / f);
                float newValue = ((AnimationVector1D) animation.spec.getValueFromNanos(playTime, currentVector, targetVector, animation.velocity)).value;
                // Both the new value and the new velocity are computed from the velocity held
                // before this frame, so the velocity field is replaced only after the value is
                // known.
                animation.velocity = (AnimationVector1D) animation.spec.getVelocityFromNanos(playTime, currentVector, targetVector, animation.velocity);
                animation.lastFrameNanos = frameTimeNanos;
                // The reported delta is old value minus new value: moving from 10 to 4 passes 6 to
                // onDelta.
                float delta = animation.value - newValue;
                animation.value = newValue;
                onDelta.invoke(delta);
                return unit;
            }
        }
    }
}
