/*
 * A lifecycle component that also hands out its ModelStore.
 */
package unnamed;

public interface ViewModelOwner extends LifecycleComponent {
    ModelStore getViewModelStore();
}
