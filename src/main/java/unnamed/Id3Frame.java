package unnamed;

/** A frame of ID3 metadata, named by its four-character id. */
public abstract class Id3Frame {
    public final String id;

    protected Id3Frame(String id) {
        this.id = id;
    }
}
