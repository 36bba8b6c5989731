package unnamed;

/**
 * The app-start entry for one analytics dispatcher.
 */
public final class AnalyticsEntry {
    public final AnalyticsDispatcher manager;

    public AnalyticsEntry(AnalyticsDispatcher manager) {
        this.manager = manager;
    }
}
