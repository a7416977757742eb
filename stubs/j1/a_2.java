// Stand-in for Google Play Billing (not served): BillingClient, here only its Builder.
package j1;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public abstract class a_2 {
    public static final class a_3 {
        public final Context context;
        /** Pending purchases parameters. */
        public C1.b_2 a;
        /** Listener for purchase updates. */
        public PurchasesUpdatedListener c;

        public a_3(Context context) {
            this.context = context;
        }

        /** Whether the client for the library's testing mode is wanted; the stand-in has none. */
        public final boolean a() {
            return false;
        }
    }
}
