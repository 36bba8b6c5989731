package unnamed;

/** A track an extractor declares: its format, then its samples. */
public interface SampleTrack extends TrackOutputSink {
    void format(TrackFormat format);

    default int sampleData(InputSource input, int length, boolean allowEndOfInput) {
        return readFromInput(input, length, allowEndOfInput);
    }
}
