package unnamed;

import android.graphics.Typeface;

/** Static helpers of the UI code. */
public final class jz3 {
    private jz3() {}

    /** The platform typeface style: bold from weight 600 up, italic for font style 1. */
    public static int x(sw0 fontWeight, int fontStyle) {
        boolean bold = fontWeight.a >= 600;
        boolean italic = fontStyle == 1;
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
