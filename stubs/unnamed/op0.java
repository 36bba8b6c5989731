package unnamed;

/** Stand-in for the app side's snapshot of a playlist entry: its uid and source. */
public final class op0 {
    public final Object a;
    public final sm b;

    public op0(Object uid, sm source) {
        this.a = uid;
        this.b = source;
    }
}
