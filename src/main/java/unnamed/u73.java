package unnamed;

/** A snapshot mutable state with its mutation policy b(). */
public interface u73 extends ww1 {
    o43 b();
}
