package unnamed;

/** A seeker over an extractor's input: reads ahead, gives the seek map, starts a seek. */
public interface StreamSeeker {
    long read(InputSource input);

    SeekMapInfo createSeekMap();

    void startSeek(long targetGranule);
}
