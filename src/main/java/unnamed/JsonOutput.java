/*
 * Wraps Moshi's JsonWriter so generated adapters can write objects and names without declaring
 * IOException. Each call forwards to the writer and rethrows any IOException as
 * UncheckedIOException, which JsonTypeAdapter.toJson unwraps back into the original IOException.
 */
package unnamed;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/** The writer that generated adapters write through: Moshi's JsonWriter, with I/O errors carried unchecked. */
public class JsonOutput {
    public final JsonWriter writer;

    public JsonOutput(JsonWriter writer) {
        this.writer = writer;
    }

    public final void beginObject() {
        try {
            writer.beginObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void endObject() {
        try {
            writer.endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Moshi accepts a name only inside an object, before its value.
     */
    public final void name(String name) {
        try {
            writer.name(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
