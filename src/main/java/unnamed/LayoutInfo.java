package unnamed;

/** What a text layout was made from and its result. */
public interface LayoutInfo {
}
