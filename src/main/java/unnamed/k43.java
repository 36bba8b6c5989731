package unnamed;

/** A record of an int state: value c. */
public final class k43 extends e83 {
    public int c;

    public k43(long snapshotId, int value) {
        super(snapshotId);
        this.c = value;
    }

    @Override
    public e83 create(long snapshotId) {
        return new k43(snapshotId, this.c);
    }
}
