package unnamed;

import java.util.List;

/** Index checks of the mode-1 sub-list views: the runtime's list checks (IndexChecks). */
public final class ListIndicesChecked {
    private ListIndicesChecked() {}

    public static void checkElementIndex(int index, List list) {
        IndexChecks.checkElementIndex(index, list.size());
    }

    public static void checkPositionIndex(int index, List list) {
        IndexChecks.checkPositionIndex(index, list.size());
    }

    public static void checkRangeIndexes(int fromIndex, int toIndex, List list) {
        IndexChecks.checkRangeIndexes(fromIndex, toIndex, list.size());
    }
}
