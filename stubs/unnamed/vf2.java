package unnamed;

import java.util.List;

/**
 * Stand-in for the player's playlist timeline (part of the player stand-in, see rp0): one window
 * per entry, in playlist order, fixed when made.
 */
public final class vf2 {
    /** The number of windows. */
    public final int d;
    public final k13 shuffleOrder;
    private final op0[] entries;

    public vf2(List<op0> entries, k13 shuffleOrder) {
        this.entries = entries.toArray(new op0[0]);
        this.d = this.entries.length;
        this.shuffleOrder = shuffleOrder;
    }

    public boolean p() {
        return d == 0;
    }

    /** Fills the window at an index. */
    public Window m(int index, Window window, long defaultPositionProjectionUs) {
        window.b = entries[index].b.a;
        return window;
    }

    public Object uid(int index) {
        return entries[index].a;
    }

    /** A window of the timeline: its media item. */
    public static final class Window {
        public xq1 b;
    }
}
