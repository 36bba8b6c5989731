/*
 * Builds two lookups once at class load and offers a helper that unpacks a 64-bit inset value into
 * four setter calls. The tables are shared static state.
 */
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.collection.MutableIntObjectMap;

// Maps inset type flags to inset types, plus the ordered list of inset types.
public abstract class InsetsMasks {
    public static final IntObjectMap flagMap;
    public static final InsetType[] orderedDirections;
    
    static {
        // Each key is a separate power of two, so one bit selects one type; the initial capacity
        // of 8 matches the eight entries.
        final MutableIntObjectMap flagMap2 = new MutableIntObjectMap(8);
        flagMap2.put(1, InsetTypes.statusBars);
        flagMap2.put(2, InsetTypes.navigationBars);
        flagMap2.put(4, InsetTypes.captionBar);
        flagMap2.put(8, InsetTypes.ime);
        flagMap2.put(16, InsetTypes.systemGestures);
        flagMap2.put(32, InsetTypes.mandatorySystemGestures);
        flagMap2.put(64, InsetTypes.tappableElement);
        flagMap2.put(128, InsetTypes.displayCutout);
        flagMap = flagMap2;
        // This order differs from the flag order and adds unflaggedType, which has no flag key,
        // giving nine entries.
        orderedDirections = new InsetType[] { InsetTypes.statusBars, InsetTypes.navigationBars, InsetTypes.captionBar, InsetTypes.tappableElement, InsetTypes.systemGestures, InsetTypes.mandatorySystemGestures, InsetTypes.ime, InsetTypes.unflaggedType, InsetTypes.displayCutout };
    }
    
    // Unpacks four 16-bit values (left, top, right, bottom) from packedInsets; right and bottom are measured from width and height.
    public static final void applyInsets(final InsetsSetter insetsSetter, final Insets insets, final long packedInsets, final int width, final int height) {
        // A packed value equal to -1 skips all four setter calls.
        if (!PackedValues.isEqual(packedInsets, -1L)) {
            insetsSetter.set(insets.left, (int)((packedInsets >>> 48) & 0xFFFFL));
            insetsSetter.set(insets.top, (int)((packedInsets >>> 32) & 0xFFFFL));
            // Example: width 1080 with a right field of 1000 sets insets.right to 80; bottom is
            // derived from height the same way.
            insetsSetter.set(insets.right, width - (int)((packedInsets >>> 16) & 0xFFFFL));
            insetsSetter.set(insets.bottom, height - (int)((packedInsets >>> 0) & 0xFFFFL));
        }
    }
}
