// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): one push message, built from
// the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    /** Keeps the sender's data: every string extra but the ones the messaging service reserves. */
    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
    }

    /** The message's data payload (key/value pairs). */
    public Map<String, String> getData() {
        return data;
    }
}
