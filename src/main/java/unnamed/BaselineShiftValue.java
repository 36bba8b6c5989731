package unnamed;

/** How far text is shifted from the baseline, as a fraction of the font size. */
public final class BaselineShiftValue {
    public final float multiplier;

    public BaselineShiftValue(float multiplier) {
        this.multiplier = multiplier;
    }
}
