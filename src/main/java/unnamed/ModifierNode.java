package unnamed;

/** A modifier node; h is the coordinator it is attached to, null while detached. */
public class ModifierNode {
    public OuterNodeCoordinator h;
}
