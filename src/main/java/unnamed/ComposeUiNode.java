package unnamed;

/** A node composed into the UI tree; O is its companion of setters. */
public interface ComposeUiNode {
    LayoutNodeSetters O = new LayoutNodeSetters();
}
