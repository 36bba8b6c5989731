package unnamed;

import android.graphics.Typeface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyTypeface;

/** A platform without the "sans-serif-thin" family: asking for it gives the default typeface. */
@Implements(Typeface.class)
public class NoThinTypeface extends ShadowLegacyTypeface {
    @Implementation
    protected static Typeface create(String familyName, int style) {
        return "sans-serif-thin".equals(familyName)
                ? Typeface.defaultFromStyle(style)
                : ShadowLegacyTypeface.create(familyName, style);
    }
}
