/*
 * Measures a float width from a packed long value under a given density.
 */
package unnamed;

public interface ColorFunction {
  float measureWidth(long value, DensityScale density);
}
