package unnamed;

/** A mutable state holding an int. */
public interface m43 {
    int getIntValue();

    void setIntValue(int value);
}
