package unnamed;

/** The fields of a TrackFormat being made. */
public final class FormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
}
