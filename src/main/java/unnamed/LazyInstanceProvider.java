package unnamed;

/**
 * A scoped binding: the factory runs once, under the lock, and every get returns that instance.
 */
public final class LazyInstanceProvider implements InstanceProvider<Object> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public InstanceProvider factory;

    public static LazyInstanceProvider of(InstanceProvider factory) {
        LazyInstanceProvider provider = new LazyInstanceProvider();
        provider.factory = factory;
        return provider;
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    instance = result;
                    // The factory is dropped once used, so what it holds can be collected.
                    factory = null;
                }
            }
        }
        return result;
    }
}
