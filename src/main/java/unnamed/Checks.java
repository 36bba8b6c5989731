package unnamed;

/** Argument and state checks; also the scroll-candidate walk SessionHolder calls by this name. */
public final class Checks {
    private Checks() {}

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Reports each shown, non-empty node that scrolls vertically below from, at depth, then the
     * candidates inside it one level deeper; a hidden or empty node hides its descendants.
     */
    public static void visitScrollCandidates(SemanticsNodeInfo from, int depth, UnaryFunction onCandidate) {
        for (SemanticsNodeInfo node : from.children) {
            if (!node.visible) {
                continue;
            }
            NodeCoordinates coordinates = node.coordinates;
            IntBounds viewport = RectUtils.toIntRect(LayoutUtils.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true));
            if (viewport.right <= viewport.left || viewport.bottom <= viewport.top) {
                continue;
            }
            if (node.verticalScrollMax > 0f) {
                onCandidate.invoke(new ScrollCandidate(node, depth, viewport, coordinates));
                visitScrollCandidates(node, depth + 1, onCandidate);
            } else {
                visitScrollCandidates(node, depth, onCandidate);
            }
        }
    }
}
