/*
 * Runnable that passes its stored int value to a target, where kind chooses the target's type and
 * the action. Kind 0 hands the value to an IntConsumer and kind 1 to an audio-focus listener. Kind
 * 2 queues a task on the player's event queue and stores the value, and any other kind calls Ha.a.
 */
package unnamed;

import android.os.Looper;

import io.appmetrica.analytics.impl.Ha;

import java.util.function.IntConsumer;

public final class TaggedRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final int value;

    public TaggedRunnable(Object target, int i, byte tag) {
        this.kind = tag;
        this.target = target;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((IntConsumer) this.target).accept(this.value);
                return;
            case 1:
                ((AudioFocusListenerHolder) this.target).listener.onAudioFocusChange(this.value);
                return;
            case 2: {
                PlayerInternals internals = ((AudioSessionCallback) this.target).player;
                String info = MediaUtil.DEVICE_INFO;
                EventQueue queue = internals.core.eventQueue;
                IntTaggedTask task = new IntTaggedTask(this.value, (byte) 3);
                // Must run on the looper of the queue's handler, or checkState fails.
                Checks.checkState(Looper.myLooper() ==
                        ((HandlerWrapper) queue.handlerWrapper).handler.getLooper());
                // The pending count goes up before the task is enqueued, and setValue then stores
                // the new value in the queue.
                queue.pendingOperations++;
                queue.enqueue(new QueuedTask(queue, task, (byte) 6));
                Integer num = (Integer) queue.lastValue;
                queue.setValue(this.value);
                return;
            }
            default:
                Ha.a((Ha) this.target, this.value);
                return;
        }
    }
}
