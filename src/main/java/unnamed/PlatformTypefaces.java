package unnamed;

import android.graphics.Typeface;

/** The platform's typefaces: by weight and style alone, or for a generic family. */
public interface PlatformTypefaces {
    Typeface createDefault(FontWeight fontWeight, int fontStyle);

    Typeface createNamed(GenericFontFamily fontFamily, FontWeight fontWeight, int fontStyle);
}
