package unnamed;

import android.content.Context;

/**
 * Functions over an owner's context, picked by kind; kind 5 opens the update preferences of an
 * UpdateRestarter.
 */
public final class ContextLambda implements NullaryFunction {
    /** The preferences file that holds the restart target version. */
    public static final String UPDATE_PREFS = "update";

    public final Object owner;
    public final byte kind;

    public ContextLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ((UpdateRestarter) owner).context.getSharedPreferences(UPDATE_PREFS, Context.MODE_PRIVATE);
    }
}
