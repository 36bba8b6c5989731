package unnamed;

/** A seeker over an extractor's input: reads ahead (f), gives the seek map (j), starts a seek (o). */
public interface g13 {
    long f(kq0 input);

    yw2 j();

    void o(long targetGranule);
}
