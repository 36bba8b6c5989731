/*
 * Wraps one analytics event as a no-argument function: invoke first logs the routing through the
 * dispatcher, then reports the event with its attributes to each target's provider in list order,
 * and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sends one event to the routed providers on the dispatcher's executor (kind 0).
 */
public final class TrackTask implements NullaryFunction {
    public final AnalyticsDispatcher dispatcher;
    public final String event;
    public final ArrayList targets;
    public final Object attrs;
    public final byte kind;

    public TrackTask(AnalyticsDispatcher dispatcher, String event, ArrayList targets, Object attrs, byte kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.targets = targets;
        this.attrs = attrs;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        dispatcher.logRouting(event, targets);
        // Every target must be a ProviderEntry and attrs a Map, or the casts throw
        // ClassCastException.
        for (Object target : targets) {
            ((ProviderEntry) target).provider.reportEvent(event, (Map) attrs);
        }
        return UnitValue.INSTANCE;
    }
}
