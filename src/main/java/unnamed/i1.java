package unnamed;

/** Semantics properties by kind, set on the node's semantics; kind 11 marks a popup. */
public final class i1 implements iy0 {
    public final byte kind;

    public i1(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((SemanticsReceiver) receiver).set(SemanticsKeys.isPopup, pn3.a);
        return pn3.a;
    }
}
