package unnamed;

/** A validated manifest entry; hash is the manifest's trimmed {@code sha256:} text. */
public record PlaylistItem(String id, String url, String hash, long sizeBytes, Double duration, int order) {
}
