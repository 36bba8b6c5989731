package unnamed;

/**
 * The component's scoped bindings: each index builds its instance once.
 */
public final class SwitchingProviders {
    private SwitchingProviders() {
    }

    public static InstanceProvider create(ServiceLocator locator, int index) {
        return LazyInstanceProvider.of(new IndexedProvider(locator, index));
    }
}
