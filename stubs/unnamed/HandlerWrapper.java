package unnamed;

import android.os.Handler;
import android.os.Message;

/** Stand-in for the player's handler wrapper: an android Handler and its messages. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public Pending obtainMessage(int what, Object obj) {
        return new Pending(handler.obtainMessage(what, obj));
    }

    /** A message obtained, not yet sent. */
    public static final class Pending {
        private final Message message;

        Pending(Message message) {
            this.message = message;
        }

        public void sendToTarget() {
            message.sendToTarget();
        }
    }
}
