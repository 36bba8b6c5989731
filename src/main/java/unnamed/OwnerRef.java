package unnamed;

/** The owner a ContinuationHost runs for; its frame keeps it across a suspension. */
public interface OwnerRef {}
