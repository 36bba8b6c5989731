package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

/** Job stand-ins of the runtime: NONE is the job a cancellation without a job reports. */
public final class JobDefaults {
    public static final Job NONE = NonCancellable.INSTANCE;

    private JobDefaults() {}
}
