package unnamed;

/** An item of a saved list. */
public interface ListItem {
}
