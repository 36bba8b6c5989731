package unnamed;

/** The input a StreamExtractor reads a media stream from. */
public interface InputSource extends DataReader {
}
