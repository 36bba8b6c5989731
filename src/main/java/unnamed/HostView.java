package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that hosts other content; refresh re-runs its update. */
public class HostView extends FrameLayout {
    private final Runnable update;

    public HostView(Context context, Runnable update) {
        super(context);
        this.update = update;
    }

    public void refresh() {
        update.run();
    }
}
