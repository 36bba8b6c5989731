package unnamed;

/** Semantics properties by kind, set on the node's semantics; kind 11 marks a popup. */
public final class PopupSemantics implements UnaryFunction {
    public final byte kind;

    public PopupSemantics(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        ((SemanticsReceiver) receiver).set(SemanticsKeys.isPopup, kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
