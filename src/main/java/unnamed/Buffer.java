package unnamed;

/** Bytes held in a circular list of segments; size is the sum of their readable bytes. */
public final class Buffer {
    public Segment head;
    public long size;

    /**
     * The tail segment with room for at least minimumCapacity bytes, taking a new segment from the
     * pool when the tail is full or the buffer is empty.
     */
    public Segment writableSegment(int minimumCapacity) {
        if (head == null) {
            Segment result = SegmentPool.take();
            result.prev = result;
            result.next = result;
            head = result;
            return result;
        }
        Segment tail = head.prev;
        if (tail.limit + minimumCapacity > Segment.SIZE) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }
}
