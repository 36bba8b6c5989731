package unnamed;

import android.graphics.Typeface;
import java.util.Map;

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

    /** Composes content with the local provided; the locals before are restored after. */
    public static void d(Map.Entry<v9, Object> provided, wy0 content, rz0 composer, int changed) {
        ia2 saved = composer.locals;
        composer.locals = new ia2(saved, provided.getKey(), provided.getValue());
        try {
            // The content's own changed bits sit above the provided value's three.
            content.invoke(composer, (changed >> 3) & 14);
        } finally {
            composer.locals = saved;
        }
    }
}
