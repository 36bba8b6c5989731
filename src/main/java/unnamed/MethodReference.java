/*
 * Calls a bound one-argument method reflectively: each invoke searches the owner's public methods
 * by name and calls the match on the bound receiver.
 */
package unnamed;

import java.lang.reflect.Method;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A reference to a one-argument method bound to its receiver (receiver::name). */
public final class MethodReference extends FunctionReferenceImpl implements UnaryFunction {
    private final Class<?> ownerClass;

    public MethodReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.ownerClass = owner;
    }

    @Override
    public Object invoke(Object argument) {
        try {
            for (Method m : this.ownerClass.getMethods()) {
                // The first public match with one parameter wins, whatever its parameter type.
                if (m.getName().equals(getName()) && m.getParameterCount() == 1) {
                    return m.invoke(getBoundReceiver(), argument);
                }
            }
            // No match, like any reflection failure, surfaces as IllegalStateException.
            throw new NoSuchMethodException(getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
