package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Moshi's JsonAdapter in the form the generated DTO adapters are written against: they read
 * through JsonInput and write through JsonOutput.
 */
public abstract class JsonTypeAdapter extends JsonAdapter<Object> {
    public abstract Object fromJson(JsonInput reader);

    public abstract void toJson(JsonOutput writer, Object value);

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        try {
            return fromJson(new JsonReaderAdapter(reader));
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        try {
            toJson(new JsonWriterAdapter(writer), value);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
