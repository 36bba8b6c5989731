package unnamed;

/** The seek map of a stream that can only be read from its start. */
public class UnseekableMap implements SeekMapInfo {
    @Override
    public boolean isSeekable() {
        return false;
    }
}
