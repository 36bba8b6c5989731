package unnamed;

/** When a shared flow's upstream runs: the commands it sends for a count of subscribers. */
public interface a60 {
    ys0 a(p93 subscriptionCount);
}
