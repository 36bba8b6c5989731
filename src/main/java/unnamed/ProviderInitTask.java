/*
 * Holds a provider and a context so activation can run later: invoke passes the context to the
 * provider's activate and returns Kotlin's Unit.
 */
package unnamed;

import android.content.Context;

/**
 * Starts one analytics provider on the dispatcher's executor (kind 0).
 */
public final class ProviderInitTask implements NullaryFunction {
    public final AnalyticsProvider provider;
    public final Context context;
    /**
     * invoke does not read kind.
     */
    public final byte kind;

    public ProviderInitTask(AnalyticsProvider provider, Context context, byte kind) {
        this.provider = provider;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        provider.activate(context);
        return UnitValue.INSTANCE;
    }
}
