package unnamed;

/** Entry point of a component: the component itself, seen as its event sink. */
public interface EventSink {}
