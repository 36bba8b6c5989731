package unnamed;

/** Where a media stream can be sought to. */
public interface SeekMapInfo {
    boolean isSeekable();
}
