/*
 * Reports one error to each routed provider: invoke first logs the routing, then calls reportError
 * on every target with the same event, message and throwable, and answers Unit.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Sends one error to the routed providers on the dispatcher's executor.
 */
public final class ErrorTask implements NullaryFunction {
    public final AnalyticsDispatcher dispatcher;
    public final String event;
    public final ArrayList targets;
    public final String msg;
    public final Throwable err;

    public ErrorTask(AnalyticsDispatcher dispatcher, String event, ArrayList targets, String msg, Throwable err) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.targets = targets;
        this.msg = msg;
        this.err = err;
    }

    @Override
    public final Object invoke() {
        dispatcher.logRouting(event, targets);
        // Each target must be a ProviderEntry; any other element fails the cast.
        for (Object target : targets) {
            ((ProviderEntry) target).provider.reportError(event, msg, err);
        }
        return UnitValue.INSTANCE;
    }
}
