package unnamed;

/** A state a suspended walk stands on. */
public interface k81 {}
