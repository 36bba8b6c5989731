package unnamed;

/** Entry point of a component: the component itself, seen as its transformer. */
public interface Transformer {}
