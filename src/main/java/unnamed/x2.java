package unnamed;

/** ParcelCreator under the short name the int state uses. */
public final class x2 extends ParcelCreator {
    public x2(byte kind) {
        super(kind);
    }
}
