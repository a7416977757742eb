// Stand-in for Firebase Crashlytics' core (CrashlyticsCore, not served): custom keys set on its
// background worker are kept in memory only.
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashCore {
    /** Background worker whose executor runs the key updates. */
    public static final class BackgroundWorker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    public final Map<String, String> customKeys = new ConcurrentHashMap<>();
}
