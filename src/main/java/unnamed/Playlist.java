package unnamed;

import java.time.Instant;
import java.util.List;

/** A validated manifest: its version, its timestamp and its items. */
public record Playlist(long version, Instant updatedAt, List<PlaylistItem> items) {
}
