package unnamed;

/** Splits a media stream into tracks and samples. */
public interface StreamExtractor {
    /** Whether input starts like a stream this extractor reads. */
    boolean sniff(InputSource input);

    void init(OutputSink output);

    /** Reads some input; 0 asks to be called again, -1 means the input is done. */
    int read(InputSource input, SeekPosition seekPosition);

    void seek(long position, long timeUs);

    void release();
}
