// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, not served): keeps custom keys in
// memory; logs and exceptions go nowhere.
package crash;

import core.CrashCore;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public final CrashCore core = new CrashCore();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** A breadcrumb for the next report; nothing is reported here. */
    public void log(String message) {
    }
}
