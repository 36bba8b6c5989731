package unnamed;

/**
 * Builds the component on first use, once, and hands out that one.
 */
public final class ComponentManager {
    public final ComponentSupplier supplier;
    public volatile Object component;
    public final Object lock = new Object();

    public ComponentManager(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public final Object getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
