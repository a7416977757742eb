// Stand-in for Firebase encoders (not served): a JSON encoder's configuration. The encoders are
// Gson type adapters or serializers keyed by the class they encode.
package json;

import java.util.Map;

public final class JsonEncoderConfig {
    public Map<Class<?>, Object> objectEncoders;
    public Map<Class<?>, Object> valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
