/*
 * Decides whether a route sends to a provider type by testing that type's membership in the stored
 * target set.
 */
package unnamed;

import java.util.Set;

/**
 * The providers one route sends to.
 */
public final class RouteFilter {
    public final Set<ProviderType> targets;

    public RouteFilter(Set<ProviderType> targets) {
        this.targets = targets;
    }

    public final boolean includes(ProviderType id) {
        return targets.contains(id);
    }
}
