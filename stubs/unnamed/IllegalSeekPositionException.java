package unnamed;

/** Stand-in for the player's error for a start index outside the playlist. */
public final class IllegalSeekPositionException extends IllegalStateException {
}
