package unnamed;

/** Released when its holder is done with it. */
public interface jj3 {
    void h();
}
