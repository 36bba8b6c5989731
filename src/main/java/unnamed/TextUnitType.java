package unnamed;

/** The unit of a text size: unspecified, sp or em; mask is its bits in a packed text unit. */
public enum TextUnitType {
    UNSPECIFIED, SP, EM;

    public final long mask = (long) ordinal() << 32;
}
