package unnamed;

/**
 * An enabled provider as the dispatcher keeps it.
 */
public final class ProviderEntry {
    public final AnalyticsProvider provider;
    public final boolean silent;

    public ProviderEntry(AnalyticsProvider provider) {
        this.provider = provider;
        this.silent = provider.getId().silent;
    }
}
