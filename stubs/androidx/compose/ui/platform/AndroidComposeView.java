package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;

/** Stand-in for the UI toolkit's host view: a plain View with the static the app reads. */
public class AndroidComposeView extends View {
    /** The system-properties class, looked up by the toolkit on demand; null until then. */
    public static Class<?> Q0;

    public AndroidComposeView(Context context) {
        super(context);
    }
}
