/*
 * Abstract value type pairing a list of used date strings with a user-agent string.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HeartBeatBase {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();
}
