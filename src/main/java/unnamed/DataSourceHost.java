/*
 * Exposes a ParagraphSet and a LayoutInfo to callers.
 */
package unnamed;

public interface DataSourceHost {
    ParagraphSet getParagraphs();
    LayoutInfo getLayoutInfo();
}
