/*
 * Holds a fixed-size slot array that setValue fills at each anchor's location, but only between
 * open() and close(); a write while closed throws IllegalStateException.
 */
package unnamed;

/** Writes the slot table's values; only while open. */
public final class SlotTableWriter {
    public final Object[] slots;
    public boolean open;

    public SlotTableWriter(int size) {
        this.slots = new Object[size];
    }

    public void open() {
        this.open = true;
    }

    public void close() {
        this.open = false;
    }

    public void setValue(SlotAnchor anchor, Object value) {
        if (!this.open) {
            throw new IllegalStateException("Cannot modify a closed writer");
        }
        // A location outside 0 to size-1 throws an array index exception.
        this.slots[anchor.location] = value;
    }
}
