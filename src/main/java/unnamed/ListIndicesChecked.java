package unnamed;

import java.util.List;

/** Index checks of the mode-1 sub-list views: the runtime's list checks (td1). */
public final class ListIndicesChecked {
    private ListIndicesChecked() {}

    public static void checkElementIndex(int index, List list) {
        td1.l(index, list.size());
    }

    public static void checkPositionIndex(int index, List list) {
        td1.m(index, list.size());
    }

    public static void checkRangeIndexes(int fromIndex, int toIndex, List list) {
        td1.n(fromIndex, toIndex, list.size());
    }
}
