/*
 * Schedules resumption of a continuation at a given time, and hands delayed runnables to the
 * shared DefaultDelays instance unless an implementer overrides that.
 */
package unnamed;

public interface DelayScheduler {
    void scheduleResumeAt(long time, Resumable continuation);

    default kotlinx.coroutines.DisposableHandle scheduleDelayed(long time, Runnable block, kotlin.coroutines.CoroutineContext context) {
        return DefaultDelays.instance.scheduleDelayed(time, block, context);
    }
}
