/*
 * Extracts a stream as a single unseekable track of the given MIME type. sniff checks a header
 * value against magic. init declares the track, ends the track list, installs an unseekable map
 * and enters state 1. read then copies up to 1024 bytes per call; at end of input it emits one
 * sample covering all counted bytes and moves to state 2, after which it returns -1.
 */
package unnamed;

public final class RawAudioExtractor implements StreamExtractor {
    public final int headerSize;
    public OutputSink extractorOutput;
    public final String mimeType;

    public final int magic;
    public byte state;
    public int bytesRead;
    public SampleTrack track;

    public RawAudioExtractor(String mimeType, int magic, int headerSize) {
        this.magic = magic;
        this.headerSize = headerSize;
        this.mimeType = mimeType;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(InputSource input, SeekPosition seekPosition) {
        // State 0 comes before init, when read throws IllegalStateException. State 1 means
        // reading, and state 2 means the input has ended.
        if (state == 1) {
            SampleTrack current = this.track;
            if (current == null) {
                throw null;
            }
            // Each call returns 0 while reading so that the caller calls again, with at most 1024
            // bytes copied per call.
            int bytes = current.sampleData(input, 1024, true);
            if (bytes == -1) {
                state = (byte) 2;
                // Emits one sample of bytesRead bytes at time 0 with flags 1. For example, reads
                // of 1024, 1024 and 500 bytes followed by end of input give a single 2548-byte
                // sample.
                this.track.sampleMetadata(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
            } else {
                this.bytesRead += bytes;
            }
            return 0;
        } else if (state != 2) {
            throw new IllegalStateException();
        } else {
            return -1;
        }
    }

    @Override
    public final boolean sniff(InputSource input) {
        int expected = this.magic;
        int length = this.headerSize;
        // Both magic and headerSize must be set, meaning neither may be -1.
        Checks.checkState(expected != -1 && length != -1);
        ParsableBytes scratch = new ParsableBytes(length);
        ((DefaultInputSource) input).peekFully(scratch.data, 0, length, false);
        return scratch.readHeaderValue() == expected;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Seeking to 0, or any seek while still reading, resets the count and enters state 1. A
        // seek elsewhere after end of input leaves state 2.
        if (position == 0 || state == 1) {
            state = (byte) 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final void init(OutputSink output) {
        this.extractorOutput = output;
        this.track = output.track(1024, 4);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.containerMimeType = MimeTypeUtils.normalize(this.mimeType);
        formatBuilder.sampleMimeType = MimeTypeUtils.normalize(this.mimeType);
        this.track.format(new TrackFormat(formatBuilder));
        this.extractorOutput.endTracks();
        this.extractorOutput.seekMap(new UnseekableMap());
        state = (byte) 1;
    }
}
