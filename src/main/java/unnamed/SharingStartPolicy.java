package unnamed;

import kotlinx.coroutines.flow.Flow;

/** When a shared flow's upstream runs: the commands it sends for a count of subscribers. */
public interface SharingStartPolicy {
    Flow command(IntState subscriptionCount);
}
