package unnamed;

import com.squareup.moshi.JsonReader;

/** The keys a generated adapter selects by index, as Moshi's prepared reader options. */
public final class DataStoreOwner {
    public final JsonReader.Options options;

    private DataStoreOwner(JsonReader.Options options) {
        this.options = options;
    }

    public static DataStoreOwner of(String... names) {
        return new DataStoreOwner(JsonReader.Options.of(names));
    }
}
