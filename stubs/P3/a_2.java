// Stand-in for the UMP consent SDK (not served): the SDK's component registry: its consent
// information (the same state as tasks.ConsentRegistry's) and its consent form loader.
package P3;

import android.content.Context;

public final class a_2 {
    private static a_2 instance;

    private final r_2 formLoader = new r_2();
    private final j0_2 consentInformation;

    private a_2(Context context) {
        this.consentInformation = new j0_2(tasks.ConsentRegistry.from(context).getConsentInfo());
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    /** The consent information. */
    public j0_2 b() {
        return consentInformation;
    }

    /** The consent form loader. */
    public r_2 c() {
        return formLoader;
    }
}
