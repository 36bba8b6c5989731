package unnamed;

/** A font weight (the same as FontWeight, under the name the savers use). */
public final class FontWeightValue extends FontWeight {
    public static final FontWeightValue NORMAL = new FontWeightValue(400);

    public FontWeightValue(int weight) {
        super(weight);
    }
}
