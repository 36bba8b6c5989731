package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * Builds the workers the component knows: the map goes from a worker's class name to the provider
 * of its factory. For other names it answers null, so WorkManager builds them itself.
 */
public final class MapWorkerFactory extends WorkerFactory {
    public final Map workerFactories;

    public MapWorkerFactory(Map workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        InstanceProvider provider = (InstanceProvider) workerFactories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        return (ListenableWorker) ((Function2) provider.get()).invoke(context, workerParameters);
    }
}
