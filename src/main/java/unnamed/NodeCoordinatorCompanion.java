package unnamed;

/** The companion of the node coordinator (OuterNodeCoordinator.c0). */
public final class NodeCoordinatorCompanion {
}
