package unnamed;

import java.util.Map;

/** Semantics properties by kind, written into the node's semantics map; kind 11 marks a popup. */
public final class i1 implements iy0 {
    public final byte kind;

    public i1(byte kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object receiver) {
        ((Map<String, Object>) receiver).put("IsPopup", pn3.a);
        return pn3.a;
    }
}
