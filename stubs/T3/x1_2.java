// Stand-in for Google Play Billing (not served): the timeout of the purchase-history query. The
// int is the kind of the library's merged class; here it is always that timeout.
package T3;

import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.b_2;

public final class x1_2 implements Runnable {
    public final j1.b_2 client;
    public final PurchaseHistoryResponseListener listener;

    public x1_2(int kind, j1.b_2 client, PurchaseHistoryResponseListener listener, boolean unused) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.x(24, 11, b_2.l);
        listener.onPurchaseHistory(b_2.l, null);
    }
}
