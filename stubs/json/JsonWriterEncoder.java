// Stand-in for Firebase encoders (not served): writes values as JSON to a writer. It encodes with
// Gson, registering the configured encoders as Gson type adapters; Gson's field-by-field encoding
// stands for the fallback encoder.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Writer;
import java.util.Map;

public final class JsonWriterEncoder {
    public final Writer writer;
    private final Gson gson;

    public JsonWriterEncoder(Writer writer, Map<Class<?>, Object> objectEncoders,
            Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        GsonBuilder builder = new GsonBuilder();
        for (Map.Entry<Class<?>, Object> entry : objectEncoders.entrySet()) {
            // Gson accepts only its own adapter, serializer, deserializer or instance-creator
            // types here and throws IllegalArgumentException for any other value.
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Class<?>, Object> entry : valueEncoders.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    public JsonWriterEncoder add(Object value) {
        gson.toJson(value, writer);
        return this;
    }

    /** Ends the encoding; the caller flushes and closes the writer itself. */
    public void close() {
    }
}
