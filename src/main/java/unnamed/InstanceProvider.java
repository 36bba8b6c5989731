package unnamed;

/**
 * Supplies an instance of a binding of the app component.
 */
public interface InstanceProvider<T> {
    T get();
}
