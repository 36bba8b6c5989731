package unnamed;

/** The input an extractor reads its bytes from. */
public interface kq0 {
}
