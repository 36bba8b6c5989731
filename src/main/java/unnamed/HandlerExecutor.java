package unnamed;

import android.os.Handler;

import androidx.core.os.ExecutorCompat;

import java.util.concurrent.Executor;

/** An Executor that runs tasks on a Handler's thread: androidx's ExecutorCompat.create. */
public final class HandlerExecutor implements Executor {
    private final Executor executor;

    public HandlerExecutor(Handler handler) {
        this.executor = ExecutorCompat.create(handler);
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
