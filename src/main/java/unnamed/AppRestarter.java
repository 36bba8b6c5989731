package unnamed;

/**
 * Restarts the app after an update.
 */
public interface AppRestarter {
    void restart();
}
