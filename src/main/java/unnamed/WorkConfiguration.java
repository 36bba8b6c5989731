package unnamed;

import androidx.work.Configuration;

/**
 * WorkManager's configuration, built from the builder's fields.
 */
public final class WorkConfiguration {
    public final Configuration configuration;

    public WorkConfiguration(CounterHolder builder) {
        this.configuration = new Configuration.Builder().setWorkerFactory(builder.workerFactory).build();
    }
}
