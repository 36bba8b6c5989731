package unnamed;

/** One state record: the snapshot id it was written in (a) and the next, older record (b). */
public abstract class e83 {
    public long a;
    public e83 b;

    protected e83(long snapshotId) {
        this.a = snapshotId;
    }

    /** A copy of this record's value for the given snapshot. */
    public abstract e83 create(long snapshotId);
}
