// Stand-in for the UMP consent SDK (not served): the SDK's component registry, here only its
// consent form loader.
package P3;

import android.content.Context;

public final class a_2 {
    private static a_2 instance;

    private final r_2 formLoader = new r_2();

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The consent form loader. */
    public r_2 c() {
        return formLoader;
    }
}
