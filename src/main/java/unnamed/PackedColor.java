package unnamed;

import android.util.Half;

/**
 * Colours packed in a long. An sRGB colour (low 6 bits 0) holds ARGB, 8 bits each, in the high
 * 32 bits; any other holds red, green and blue as half floats at bits 48, 32 and 16, alpha in 10
 * bits at bit 6, and its colour space id in the low 6 bits.
 */
public final class PackedColor {
    private PackedColor() {}

    private static boolean isSrgb(long color) {
        return (color & 0x3fL) == 0;
    }

    public static float red(long color) {
        return isSrgb(color) ? ((color >>> 48) & 0xff) / 255.0f : Half.toFloat((short) (color >>> 48));
    }

    public static float green(long color) {
        return isSrgb(color) ? ((color >>> 40) & 0xff) / 255.0f : Half.toFloat((short) (color >>> 32));
    }

    public static float blue(long color) {
        return isSrgb(color) ? ((color >>> 32) & 0xff) / 255.0f : Half.toFloat((short) (color >>> 16));
    }

    public static float alpha(long color) {
        return isSrgb(color) ? ((color >>> 56) & 0xff) / 255.0f : ((color >>> 6) & 0x3ff) / 1023.0f;
    }

    public static long pack(float red, float green, float blue, float alpha, ColorSpec colorSpace) {
        if (colorSpace.id == 0) {
            long argb = ((long) (alpha * 255 + 0.5f) << 24) | ((long) (red * 255 + 0.5f) << 16)
                    | ((long) (green * 255 + 0.5f) << 8) | (long) (blue * 255 + 0.5f);
            return argb << 32;
        }
        return ((Half.toHalf(red) & 0xffffL) << 48) | ((Half.toHalf(green) & 0xffffL) << 32)
                | ((Half.toHalf(blue) & 0xffffL) << 16) | (((long) (alpha * 1023 + 0.5f) & 0x3ffL) << 6)
                | (colorSpace.id & 0x3fL);
    }
}
