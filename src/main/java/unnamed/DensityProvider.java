package unnamed;

/** A density as its holders provide it (the same DensityScale). */
public interface DensityProvider extends DensityScale {
}
