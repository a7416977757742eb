// Stand-in for the UMP consent SDK (not served): ConsentInformation under the names the splash
// consent step reads; the same consent state as tasks.ConsentInfo.
package P3;

import android.content.SharedPreferences;

import tasks.ConsentInfo;

public final class j0_2 {
    /** The SDK's storage; b is its preferences. */
    public final Storage a;
    private final ConsentInfo info;

    j0_2(ConsentInfo info) {
        this.info = info;
        this.a = new Storage(info.store.preferences);
    }

    /** Whether a consent-info update has answered. */
    public boolean c() {
        return info.isConsentInfoUpdateCalled();
    }

    public static final class Storage {
        public final SharedPreferences b;

        Storage(SharedPreferences b) {
            this.b = b;
        }
    }
}
