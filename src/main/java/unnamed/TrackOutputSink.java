package unnamed;

/** Receives the data and sample boundaries of one track, and the stream's seek map. */
public interface TrackOutputSink {
    void setSeekMap(SeekMapInfo seekMap);

    /** Takes length bytes of sample data from data. */
    void output(ParsableBytes data, int length, int sampleDataPart);

    /** Takes up to length bytes of sample data from input; -1 at an allowed end of input. */
    int readFromInput(DataReader input, int length, boolean allowEndOfInput);

    /** Ends a sample made of the last size bytes given, offset bytes before the newest. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData);
}
