package unnamed;

/** Base of the saved states of a suspended walk (see SuspendedWalkState). */
public class qx3 {}
