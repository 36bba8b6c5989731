package unnamed;

/** Where a stream can be sought to: SeekMapInfo under the short name. */
public interface yw2 extends SeekMapInfo {
}
