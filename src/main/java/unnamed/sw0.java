package unnamed;

/** A font weight from 1 to 1000; c is the normal weight, 400. */
public class sw0 {
    public static final sw0 c = new sw0(400);
    public final int a;

    public sw0(int weight) {
        this.a = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof sw0 && ((sw0) obj).a == this.a;
    }

    @Override
    public final int hashCode() {
        return this.a;
    }
}
