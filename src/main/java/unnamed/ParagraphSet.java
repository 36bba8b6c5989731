package unnamed;

/** The paragraphs of a laid-out text. */
public interface ParagraphSet {
}
