package unnamed;

import com.squareup.moshi.JsonWriter;

/** JsonOutput under the name that FieldAdapter's family is written against. */
public final class JsonWriterAdapter extends JsonOutput {
    public JsonWriterAdapter(JsonWriter writer) {
        super(writer);
    }
}
