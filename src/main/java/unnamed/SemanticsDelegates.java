/*
 * Holds Kotlin mutable property references for delegated semantics properties, each built from a
 * property name and its getter's JVM signature.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** The semantics properties set through delegates, as references: content description, role. */
public final class SemanticsDelegates extends MutablePropertyReference1Impl implements ResultMarker {
    /**
     * Index 0 is contentDescription and index 1 is role.
     */
    public static final ResultMarker[] properties = {
        new SemanticsDelegates("contentDescription", "getContentDescription(Lunnamed/SemanticsReceiver;)Ljava/lang/String;"),
        new SemanticsDelegates("role", "getRole(Lunnamed/SemanticsReceiver;)Lunnamed/RoleValue;"),
    };

    private SemanticsDelegates(String name, String signature) {
        // SemanticsDelegates.class is passed as the references' owner.
        super(SemanticsDelegates.class, name, signature, 1);
    }
}
