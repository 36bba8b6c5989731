package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

/**
 * WorkManager's process-wide instance as the app reads it: instance is the delegated one, and
 * defaultInstance the one made by initialize; both are read and written under LOCK.
 */
public final class WorkScheduler {
    public static final Object LOCK = new Object();
    public static WorkScheduler instance;
    public static WorkScheduler defaultInstance;

    public final WorkManagerImpl workManager;

    private WorkScheduler(WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    /** Initializes WorkManager with the configuration; a second call throws, as WorkManager's does. */
    public static void initialize(Context context, WorkConfiguration configuration) {
        synchronized (LOCK) {
            WorkManagerImpl.initialize(context, configuration.configuration);
            defaultInstance = new WorkScheduler(WorkManagerImpl.getInstance(context));
            instance = defaultInstance;
        }
    }
}
