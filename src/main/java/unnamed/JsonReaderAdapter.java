package unnamed;

import com.squareup.moshi.JsonReader;

/** JsonInput under the name that FieldAdapter's family is written against. */
public final class JsonReaderAdapter extends JsonInput {
    public JsonReaderAdapter(JsonReader reader) {
        super(reader);
    }
}
