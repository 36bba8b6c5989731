package unnamed;

/** Keeps up to 64 KiB of unused segments so buffers do not allocate a new array for every read. */
public final class SegmentPool {
    static final int MAX_SIZE = 64 * 1024;

    private static Segment next;
    private static int byteCount;

    private SegmentPool() {}

    public static synchronized Segment take() {
        Segment result = next;
        if (result == null) {
            return new Segment();
        }
        next = result.next;
        result.next = null;
        byteCount -= Segment.SIZE;
        return result;
    }

    /** Takes back an unlinked segment; a full pool lets it go. */
    public static synchronized void recycle(Segment segment) {
        if (byteCount + Segment.SIZE > MAX_SIZE) {
            return;
        }
        segment.pos = 0;
        segment.limit = 0;
        segment.prev = null;
        segment.next = next;
        next = segment;
        byteCount += Segment.SIZE;
    }
}
