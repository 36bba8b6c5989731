package unnamed;

import android.graphics.Typeface;

/** The platform's typefaces: by weight and style alone, or for a generic family. */
public interface PlatformTypefaces {
    Typeface c(FontWeight fontWeight, int fontStyle);

    Typeface k(GenericFontFamily fontFamily, FontWeight fontWeight, int fontStyle);
}
