// Stand-in for Firebase data transport (not served): the data encoder of its CCT backend; config
// holds the JSON encoder configuration (json.JsonEncoderConfig).
package data;

public final class EventBuffer {
    public Object config;
}
