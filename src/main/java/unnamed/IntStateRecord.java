/*
 * Holds one int value for a snapshot; create copies the current value into a new record for
 * another snapshot id.
 */
package unnamed;

/** A record of an int state. */
public final class IntStateRecord extends StateRecord {
    public int value;

    public IntStateRecord(long snapshotId, int value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public StateRecord create(long snapshotId) {
        return new IntStateRecord(snapshotId, this.value);
    }
}
