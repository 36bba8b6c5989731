package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument functions picked by kind; kind 3 names a routed analytics provider for the routing
 * log line.
 */
public final class RetryPolicy implements Function1<Object, Object> {
    public final byte kind;

    public RetryPolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return ((ProviderEntry) value).provider.getId().name;
    }
}
