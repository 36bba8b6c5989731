package unnamed;

/** A validated manifest entry; checksum is the manifest's trimmed {@code sha256:} text. */
public record PlaylistItem(String id, String url, String checksum, long size, Double duration, int order) {
}
