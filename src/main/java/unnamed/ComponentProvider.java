package unnamed;

/**
 * Supplies the event sink and the transformer for a component.
 */
public interface ComponentProvider {
    // The component held here (SignageApplication: its app component, built once).
    Object getComponent();

    // A component serves as its own entry points: the sink and the transformer are the component
    // seen through those interfaces.
    default EventSink getEventSink() {
        return (EventSink) getComponent();
    }
    default Transformer getTransformer() {
        return (Transformer) getComponent();
    }
}
