/*
 * Holds left and right text alignments for android.text.Layout, found once in a static initializer
 * by scanning the enum's constants by name.
 */
package unnamed;

import android.text.Layout;

public abstract class TextAlignments {
    public static final Layout.Alignment leftAlignment;
    public static final Layout.Alignment rightAlignment;

    static {
        // Falls back to ALIGN_NORMAL when the left/right constants are not available
        Layout.Alignment left = Layout.Alignment.ALIGN_NORMAL;
        Layout.Alignment right = left;
        // Matching on name() avoids referencing the left and right constants directly. Each result
        // falls back to ALIGN_NORMAL on its own if its name is never seen.
        for (Layout.Alignment alignment : Layout.Alignment.values()) {
            if (ComparisonKt.areEqual(alignment.name(), "ALIGN_LEFT")) {
                left = alignment;
            } else if (ComparisonKt.areEqual(alignment.name(), "ALIGN_RIGHT")) {
                right = alignment;
            }
        }

        leftAlignment = left;
        rightAlignment = right;
    }
}
