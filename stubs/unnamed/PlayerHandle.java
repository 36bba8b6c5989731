package unnamed;

/** Stand-in for the media player's interface, as the controls hold it; PlayerImpl is its base. */
public interface PlayerHandle {
}
