/*
 * Reflective view of a callable function that reports its declaration modifiers.
 */
package unnamed;

public interface FunctionModifiers extends kotlin.reflect.KCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
