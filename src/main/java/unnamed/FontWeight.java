package unnamed;

/** A font weight from 1 to 1000; c is the normal weight, 400. */
public class FontWeight {
    public static final FontWeight c = new FontWeight(400);
    public final int a;

    public FontWeight(int weight) {
        this.a = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FontWeight && ((FontWeight) obj).a == this.a;
    }

    @Override
    public final int hashCode() {
        return this.a;
    }
}
