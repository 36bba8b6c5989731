/*
 * Keeps one Lambda per composer slot, so callers get the same function object on every
 * recomposition. The Lambda is made and stored only when the slot still holds the empty marker.
 * Each call swaps in the newest block, which invoke forwards to.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdas {
    /** A remembered composable lambda: the same object every composition, running the newest block. */
    public static Function2 rememberComposableLambda(int key, Function2 block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == EmptySlotHolder.EMPTY) {
            remembered = new Lambda(key);
            composer.updateRememberedValue(remembered);
        }
        Lambda lambda = (Lambda) remembered;
        // The block is replaced even when the Lambda is reused, so invoke never runs the block
        // from an earlier composition.
        lambda.block = block;
        return lambda;
    }

    public static final class Lambda implements Function2 {
        public final int key;
        public Function2 block;

        Lambda(int key) {
            this.key = key;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return this.block.invoke(composer, changed);
        }
    }
}
