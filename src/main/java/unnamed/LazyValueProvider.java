/*
 * Reads a lazily computed value and returns it in a form chosen by mode.
 */
package unnamed;

import kotlin.Lazy;

public final class LazyValueProvider implements Provider
{
    public final Lazy lazy;
    public final byte mode;
    
    @Override
    public final Object invoke() {
        // Modes 0 and 1 cast the value to a Kotlin Duration. Mode 2 and any other mode return
        // whether its float value is above zero, so 0.5 gives true and 0 gives false.
        switch (this.mode) {
            case 0: {
                return (kotlin.time.Duration)this.lazy.getValue();
            }
            case 1: {
                return (kotlin.time.Duration)this.lazy.getValue();
            }
            case 2: {
                return ((Number)this.lazy.getValue()).floatValue() > 0.0f;
            }
            default: {
                return ((Number)this.lazy.getValue()).floatValue() > 0.0f;
            }
        }
    }
    
    public LazyValueProvider(final Lazy lazy, final byte mode) {
        this.mode = mode;
        this.lazy = lazy;
    }
}
