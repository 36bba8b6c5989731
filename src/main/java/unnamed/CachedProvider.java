package unnamed;

/**
 * A lazily built binding without a lock: the first get builds it and keeps it; two threads racing
 * on the first get may both build, and the last one kept wins.
 */
public final class CachedProvider implements InstanceProvider<Object> {
    public InstanceProvider factory;
    public volatile Object instance = LazyInstanceProvider.UNINITIALIZED;

    private CachedProvider(InstanceProvider factory) {
        this.factory = factory;
    }

    public static CachedProvider of(InstanceProvider factory) {
        return new CachedProvider(factory);
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == LazyInstanceProvider.UNINITIALIZED) {
            InstanceProvider source = factory;
            // Another thread may have built it and dropped the factory meanwhile.
            if (source == null) {
                return instance;
            }
            result = source.get();
            instance = result;
            factory = null;
        }
        return result;
    }
}
