package unnamed;

/** What a StreamExtractor declares its tracks and seek map to. */
public interface OutputSink {
    SampleTrack track(int id, int type);

    /** No more tracks follow. */
    void endTracks();

    void seekMap(SeekMapInfo seekMap);
}
