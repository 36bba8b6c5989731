package unnamed;

import com.squareup.moshi.JsonAdapter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * JsonTypeAdapter under the names of the second adapter family (JsonReaderAdapter,
 * JsonWriterAdapter); also the form in which the registry hands out Moshi's own adapters.
 */
public abstract class FieldAdapter extends JsonTypeAdapter {
    public abstract Object fromJson(JsonReaderAdapter reader);

    public abstract void toJson(JsonWriterAdapter writer, Object value);

    // Every JsonInput is made as a JsonReaderAdapter (see JsonTypeAdapter), and likewise the output.
    @Override
    public final Object fromJson(JsonInput reader) {
        return fromJson((JsonReaderAdapter) reader);
    }

    @Override
    public final void toJson(JsonOutput writer, Object value) {
        toJson((JsonWriterAdapter) writer, value);
    }

    /** The Moshi adapter as a field adapter of the generated adapters. */
    public static FieldAdapter of(final JsonAdapter<Object> delegate) {
        return new FieldAdapter() {
            @Override
            public Object fromJson(JsonReaderAdapter reader) {
                try {
                    return delegate.fromJson(reader.reader);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void toJson(JsonWriterAdapter writer, Object value) {
                try {
                    delegate.toJson(writer.writer, value);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public String toString() {
                return delegate.toString();
            }
        };
    }
}
