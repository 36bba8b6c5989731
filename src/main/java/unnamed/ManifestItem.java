package unnamed;

/** A manifest entry before validation, with the storage host already rewritten. */
public record ManifestItem(String id, String url, String checksum, Long size, Double duration, Integer order) {
}
