package unnamed;

/** A record of an int state: value c. */
public final class IntStateRecord extends StateRecord {
    public int c;

    public IntStateRecord(long snapshotId, int value) {
        super(snapshotId);
        this.c = value;
    }

    @Override
    public StateRecord create(long snapshotId) {
        return new IntStateRecord(snapshotId, this.c);
    }
}
