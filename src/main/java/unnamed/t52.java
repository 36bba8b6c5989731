package unnamed;

/** Static helpers of the UI code. */
public final class t52 {
    private t52() {}

    public static String k(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Ends a transformed draw: the canvas restored and the size set back. */
    public static void v(DrawContext drawContext, long size) {
        drawContext.getCanvas().restore();
        drawContext.size = size;
    }
}
