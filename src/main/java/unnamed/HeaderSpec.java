package unnamed;

/** What a parsed stream header is described by; implementers say it in their fields and text. */
public interface HeaderSpec {
}
