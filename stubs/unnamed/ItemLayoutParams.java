package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Stand-in for the list toolkit's row layout params (part of the RecyclerView stand-in). */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }

    public ItemLayoutParams(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public ItemLayoutParams(ViewGroup.LayoutParams src) {
        super(src);
    }

    public ItemLayoutParams(ViewGroup.MarginLayoutParams src) {
        super(src);
    }
}
