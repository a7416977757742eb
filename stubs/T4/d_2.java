// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served): one instance holding the
// core; nothing is ever reported.
package T4;

import X4.t_2;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public final t_2 a = new t_2();

    public static d_2 a() {
        return INSTANCE;
    }
}
