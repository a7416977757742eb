// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): the data payload of one push
// message, as given by whoever builds it.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /** The message's data payload (key/value pairs). */
    public Map<String, String> getData() {
        return data;
    }
}
