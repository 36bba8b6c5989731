package unnamed;

import android.graphics.Typeface;
import java.util.Map;
import kotlin.jvm.functions.Function2;

/** Static helpers of the UI code. */
public final class FontAndLocalHelpers {
    private FontAndLocalHelpers() {}

    /** The platform typeface style: bold from weight 600 up, italic for font style 1. */
    public static int typefaceStyle(FontWeight fontWeight, int fontStyle) {
        boolean bold = fontWeight.weight >= 600;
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
    public static void provideLocal(Map.Entry<CompositionLocal, Object> provided, Function2 content, Composer composer, int changed) {
        CompositionLocalMap saved = composer.locals;
        composer.locals = new CompositionLocalMap(saved, provided.getKey(), provided.getValue());
        try {
            // The content's own changed bits sit above the provided value's three.
            content.invoke(composer, (changed >> 3) & 14);
        } finally {
            composer.locals = saved;
        }
    }
}
