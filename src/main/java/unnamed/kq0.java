package unnamed;

/** The input an extractor reads its bytes from: InputSource under the short name. */
public interface kq0 extends InputSource {
}
