package unnamed;

/** A screen density: pixels per dp, and the user's font scale. */
public interface DensityScale {
    float getDensity();

    float getFontScale();
}
