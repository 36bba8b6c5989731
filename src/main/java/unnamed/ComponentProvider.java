package unnamed;

/**
 * Supplies the event sink and the transformer for a component.
 */
public interface ComponentProvider {
    // The component held here: the application's app component, or a component itself.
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
