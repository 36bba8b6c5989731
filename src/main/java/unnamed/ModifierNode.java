package unnamed;

/** A modifier node; coordinator is the one it is attached to, null while detached. */
public class ModifierNode {
    public OuterNodeCoordinator coordinator;
}
