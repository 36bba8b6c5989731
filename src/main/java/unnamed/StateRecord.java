package unnamed;

/** One state record: the snapshot id it was written in (a) and the next, older record (b). */
public abstract class StateRecord {
    public long a;
    public StateRecord b;

    protected StateRecord(long snapshotId) {
        this.a = snapshotId;
    }

    /** A copy of this record's value for the given snapshot. */
    public abstract StateRecord create(long snapshotId);
}
