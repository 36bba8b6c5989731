/*
 * Holds a track's container and sample MIME types, both copied from a FormatBuilder when the
 * format is built.
 */
package unnamed;

/** The format of a track. */
public final class TrackFormat {
    public final String containerMimeType;
    public final String sampleMimeType;

    public TrackFormat(FormatBuilder builder) {
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
    }
}
