package unnamed;

/** Base of the saved states of a suspended walk (see StateMachineContinuation2). */
public class qx3 {}
