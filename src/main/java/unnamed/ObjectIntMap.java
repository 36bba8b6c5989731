/*
 * An identity-keyed map from objects to ints over parallel arrays, searched linearly; set either
 * overwrites a found key's value or appends a new pair, doubling both arrays when they are full.
 */
package unnamed;

import java.util.Arrays;

/** Objects mapped to ints, by identity; values[findIndex(key)] is the key's value. */
public final class ObjectIntMap {
    public Object[] keys = new Object[4];
    public int[] values = new int[4];
    public int size;

    /** The key's index, or -1. */
    public int findIndex(Object key) {
        for (int i = 0; i < this.size; i++) {
            // Compares with ==, so equal but distinct objects count as different keys.
            if (this.keys[i] == key) {
                return i;
            }
        }
        return -1;
    }

    public void set(int value, Object key) {
        int i = findIndex(key);
        if (i < 0) {
            if (this.size == this.keys.length) {
                this.keys = Arrays.copyOf(this.keys, this.size * 2);
                this.values = Arrays.copyOf(this.values, this.size * 2);
            }
            i = this.size++;
            this.keys[i] = key;
        }
        this.values[i] = value;
    }
}
