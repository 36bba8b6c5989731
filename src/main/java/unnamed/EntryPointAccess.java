package unnamed;

/**
 * Reads an entry point of the component an application holds.
 */
public final class EntryPointAccess {
    private EntryPointAccess() {
    }

    public static <T> T get(Object application, Class<T> entryPoint) {
        return entryPoint.cast(((ComponentProvider) application).getComponent());
    }
}
