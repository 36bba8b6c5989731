package unnamed;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

/**
 * Sentry scope callbacks picked by kind; kind 6 puts a reported error's tag and message on the
 * scope of the event it is captured with.
 */
public final class ErrorCallback implements ScopeCallback {
    public final String tag;
    public final String message;
    public final byte kind;

    public ErrorCallback(String tag, String message, byte kind) {
        this.tag = tag;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run(IScope scope) {
        scope.setTag("error_tag", tag);
        // A null message leaves the extra unset.
        if (message != null) {
            scope.setExtra("error_message", message);
        }
    }
}
