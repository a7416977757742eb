/*
 * Supplies heartbeat stores on demand: every get() constructs a new HeartBeatStore from the saved
 * context and session key, with no caching between calls.
 */
package app.heartbeat;

import android.content.Context;

import callbacks.Provider;

public final class HeartBeatStoreProvider implements Provider {
    public final Context context;
    public final String sessionKey;

    public HeartBeatStoreProvider(Context context, String sessionKey) {
        this.context = context;
        this.sessionKey = sessionKey;
    }

    @Override // callbacks.Provider
    public final Object get() {
        return new HeartBeatStore(this.context, this.sessionKey);
    }
}
