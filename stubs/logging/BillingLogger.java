// Stand-in for Google Play Billing's usage logger (not served): writes each record to the Android
// log instead of sending it.
package logging;

import android.util.Log;

import com.google.android.gms.internal.play_billing.L3_2;

public final class BillingLogger {
    public void log(L3_2 entry) {
        if (entry.result != null) {
            Log.v("BillingClient", "code " + entry.result.responseCode + ", reason " + entry.result.reason);
        }
    }
}
