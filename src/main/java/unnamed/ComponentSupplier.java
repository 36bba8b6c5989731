package unnamed;

import android.app.Application;

/**
 * Builds a component for its owner; kind 18 is the application's component.
 */
public final class ComponentSupplier {
    public final Object owner;
    public final byte kind;

    public ComponentSupplier(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final Object get() {
        return new AppComponentImpl(new ServiceLocator(new BaseApplication((Application) owner)));
    }
}
