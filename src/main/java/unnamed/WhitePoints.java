package unnamed;

/** The standard illuminants: D50 (the connection space's white) and D65. */
public final class WhitePoints {
    public static final WhitePointSpec D50 = new WhitePointSpec(0.34567f, 0.35850f);
    public static final WhitePointSpec D65 = new WhitePointSpec(0.31271f, 0.32902f);
    public static final float[] d50 = D50.toXyz();

    private WhitePoints() {}
}
