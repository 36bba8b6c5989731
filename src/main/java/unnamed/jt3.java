package unnamed;

import android.graphics.Typeface;

/** The platform's typefaces: by weight and style alone, or for a generic family. */
public interface jt3 {
    Typeface c(sw0 fontWeight, int fontStyle);

    Typeface k(j01 fontFamily, sw0 fontWeight, int fontStyle);
}
