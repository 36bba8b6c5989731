package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.DisposableHandle;

/** The shared delay scheduler: the coroutine runtime's default delay executor. */
public final class DefaultDelays implements DelayScheduler {
    public static final DefaultDelays instance = new DefaultDelays();

    private DefaultDelays() {}

    // Resumes the continuation with Unit after time milliseconds.
    @Override
    public void scheduleResumeAt(long time, Resumable continuation) {
        DefaultExecutorKt.getDefaultDelay().scheduleResumeAfterDelay(time, (CancellableContinuation) continuation);
    }

    // Runs block after time milliseconds unless the returned handle is disposed first.
    @Override
    public DisposableHandle scheduleDelayed(long time, Runnable block, CoroutineContext context) {
        return DefaultExecutorKt.getDefaultDelay().invokeOnTimeout(time, block, context);
    }
}
