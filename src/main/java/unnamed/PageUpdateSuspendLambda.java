/*
 * Suspend lambda that, for a receiver holding an animation, pushes the captured long value into
 * that animation. invoke makes a fresh copy bound to the receiver through create and runs its body
 * at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PageUpdateSuspendLambda extends ContinuationImpl implements SuspendFunction {
    public Object receiver;
    public final long value;
    
    public PageUpdateSuspendLambda(final long value, final Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final AnimationHolder holder = (AnimationHolder)o;
        // A new instance is made on each call, so the receiver field of this instance is never
        // overwritten.
        final PageUpdateSuspendLambda lambda = (PageUpdateSuspendLambda)this.create((Continuation)o2, holder);
        final kotlin.Unit unit = UnitValue.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object receiver) {
        final PageUpdateSuspendLambda pageUpdateSuspendLambda = new PageUpdateSuspendLambda(this.value, continuation);
        pageUpdateSuspendLambda.receiver = receiver;
        return (Continuation)pageUpdateSuspendLambda;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed result is rethrown before the animation is touched.
        ResultUnwrap.throwOnFailure(o);
        final Animation animation = ((AnimationHolder)this.receiver).animation;
        // Passes the animation's own current state back along with the captured value and the
        // constant 1.
        animation.update(animation.state, this.value, 1);
        return UnitValue.INSTANCE;
    }
}
