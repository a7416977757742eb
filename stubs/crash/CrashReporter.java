// Stand-in for Firebase Crashlytics (FirebaseCrashlytics, not served): keeps custom keys in
// memory and sends nothing.
package crash;

import core.CrashCore;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public final CrashCore core = new CrashCore();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }
}
