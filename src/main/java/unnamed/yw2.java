package unnamed;

/** Where a stream can be sought to. */
public interface yw2 {
}
