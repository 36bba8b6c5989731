package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The set of analytics providers the component binds; ids may repeat, the dispatcher rejects that.
 */
public final class ProviderSet extends LinkedHashSet<AnalyticsProvider> {
    public ProviderSet(Collection<? extends AnalyticsProvider> providers) {
        super(providers);
    }
}
