package unnamed;

/** Where an extractor asks the next read to continue from. */
public final class SeekPosition {}
