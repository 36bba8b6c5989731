package unnamed;

/** A seeker over an extractor's input: reads ahead (f), gives the seek map (j), starts a seek (o). */
public interface StreamSeeker {
    long f(InputSource input);

    SeekMapInfo j();

    void o(long targetGranule);
}
