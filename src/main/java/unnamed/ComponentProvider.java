package unnamed;

/**
 * Supplies the event sink and the transformer for a component.
 */
public interface ComponentProvider {
    EventSink getEventSink();
    Transformer getTransformer();
}
