package unnamed;

/** A mutable state holding an int. */
public interface MutableIntState {
    int getIntValue();

    void setIntValue(int value);
}
