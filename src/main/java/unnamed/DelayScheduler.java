package unnamed;

public interface DelayScheduler {
    void scheduleResumeAt(long time, Resumable continuation);

    /**
     * Unless overridden, delayed blocks go to the shared DefaultDelays instance.
     */
    default CancelHandle scheduleDelayed(long time, Runnable block, ExecutionContext context) {
        return DefaultDelays.instance.scheduleDelayed(time, block, context);
    }
}
