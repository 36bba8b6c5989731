/*
 * A font weight compared and hashed by its number alone.
 */
package unnamed;

/** A font weight from 1 to 1000; NORMAL is 400. */
public class FontWeight {
    public static final FontWeight NORMAL = new FontWeight(400);
    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test lets a FontWeightValue equal a FontWeight of the same weight.
        return obj instanceof FontWeight && ((FontWeight) obj).weight == this.weight;
    }

    @Override
    public final int hashCode() {
        return this.weight;
    }
}
