/*
 * Holds text, offsets, blur, alpha, scale, rotation and a list of stops, plus a children list that
 * is created fresh for each instance. The constructor takes a bitmask in which each set bit
 * replaces the matching argument with a default, whatever value was passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GlyphStyle {
    public final String text;
    public final float offsetX;
    public final float offsetY;
    public final float blurRadius;
    public final float alpha;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final List stops;
    public final ArrayList children;

    public GlyphStyle(String text, float offsetX, float offsetY, float blurRadius, float alpha, float scaleX,
            float scaleY, float rotation, List stops, int bitmask) {
        // Bit 1 empties the text, and bits 2, 4 and 8 zero the offsets and blur. Bits 16, 32 and
        // 64 set alpha and both scales to 1, bit 128 zeroes rotation, and bit 256 swaps stops for
        // the shared empty list. For example, bitmask 17 (1+16) gives empty text and alpha 1.0.
        if ((bitmask & 1) != 0) {
            text = "";
        }
        if ((bitmask & 2) != 0) {
            offsetX = 0.0f;
        }
        if ((bitmask & 4) != 0) {
            offsetY = 0.0f;
        }
        if ((bitmask & 8) != 0) {
            blurRadius = 0.0f;
        }
        if ((bitmask & 16) != 0) {
            alpha = 1.0f;
        }
        if ((bitmask & 32) != 0) {
            scaleX = 1.0f;
        }
        if ((bitmask & 64) != 0) {
            scaleY = 1.0f;
        }
        if ((bitmask & 128) != 0) {
            rotation = 0.0f;
        }
        if ((bitmask & 256) != 0) {
            int marker = PathDefaults.marker;
            stops = EmptyListHolder.INSTANCE;
        }
        // Children always start as a new empty list and are never taken from the caller.
        ArrayList children = new ArrayList();
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.blurRadius = blurRadius;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.stops = stops;
        this.children = children;
    }
}
