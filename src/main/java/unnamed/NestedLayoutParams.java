/*
 * Layout params that carry an extra mutable spanInfo. Each constructor only forwards to the
 * matching ItemLayoutParams constructor, so spanInfo starts null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class NestedLayoutParams extends ItemLayoutParams {

    public SpanInfo spanInfo;

    public NestedLayoutParams(int width, int height) {
        super(width, height);
    }

    public NestedLayoutParams(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public NestedLayoutParams(ViewGroup.LayoutParams src) {
        super(src);
    }

    public NestedLayoutParams(ViewGroup.MarginLayoutParams src) {
        super(src);
    }
}
