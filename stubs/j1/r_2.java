// Stand-in for Google Play Billing (not served): the client of the library's testing mode. The
// stand-in answers the same as its normal client.
package j1;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class r_2 extends b_2 {
    public r_2(C1.b_2 params, Context context, PurchasesUpdatedListener listener) {
        super(params, context, listener);
    }

    public r_2(C1.b_2 params, Context context) {
        super(params, context);
    }
}
