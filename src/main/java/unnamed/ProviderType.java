package unnamed;

/**
 * The analytics backends the app knows, by the name used in routes and logs. A silent backend
 * still gets events but is left out of the routing log line.
 */
public enum ProviderType {
    Sentry("sentry", false);

    public final String name;
    public final boolean silent;

    ProviderType(String name, boolean silent) {
        this.name = name;
        this.silent = silent;
    }
}
