// Stand-in for a Firebase Crashlytics worker task (not served): kind 2 sets custom keys.
package tasks;

import core.CrashCore;

import java.util.Map;

public final class SetKeysTask implements Runnable {
    public final CrashCore core;
    public final int kind;
    public final Map<String, String> keys;

    public SetKeysTask(CrashCore core, int kind, Map<String, String> keys) {
        this.core = core;
        this.kind = kind;
        this.keys = keys;
    }

    @Override
    public void run() {
        // Stores every key whole, with no cap; Crashlytics keeps at most 64 custom keys and cuts
        // values to 1024 characters.
        core.customKeys.putAll(keys);
    }
}
