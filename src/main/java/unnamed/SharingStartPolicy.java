package unnamed;

/** When a shared flow's upstream runs: the commands it sends for a count of subscribers. */
public interface SharingStartPolicy {
    ys0 a(IntState subscriptionCount);
}
