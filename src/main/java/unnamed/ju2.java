package unnamed;

/** An owner of a saved-state registry (the type of one of the CreationExtras keys). */
public interface ju2 {
}
