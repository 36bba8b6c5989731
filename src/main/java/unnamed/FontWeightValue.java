package unnamed;

/** A font weight (the same as sw0, under the name the savers use). */
public final class FontWeightValue extends sw0 {
    public static final FontWeightValue NORMAL = new FontWeightValue(400);

    public FontWeightValue(int weight) {
        super(weight);
    }
}
