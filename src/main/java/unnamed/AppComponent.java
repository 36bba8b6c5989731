package unnamed;

/**
 * The app component as the broadcast receivers read it. A component serves as its own provider
 * and entry points.
 */
public abstract class AppComponent implements ComponentProvider, ReceiverComponentProvider, EventSink, Transformer {
    public final InstanceProvider<InstallEvents> events;
    public final InstanceProvider<AppRestarter> restarter;

    protected AppComponent(InstanceProvider<InstallEvents> events, InstanceProvider<AppRestarter> restarter) {
        this.events = events;
        this.restarter = restarter;
    }

    @Override
    public final Object getComponent() {
        return this;
    }
}
