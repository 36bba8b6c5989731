package unnamed;

import androidx.work.WorkerFactory;

/**
 * Builders picked by kind; kind 11 collects WorkManager's configuration (its worker factory).
 */
public final class CounterHolder {
    public final byte kind;
    public final boolean flag;
    public WorkerFactory workerFactory;

    public CounterHolder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
