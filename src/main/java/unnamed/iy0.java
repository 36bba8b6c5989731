package unnamed;

/** The toolkit's one-argument lambda type; a UnaryFunction. */
public interface iy0 extends UnaryFunction {
}
