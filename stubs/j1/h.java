// Stand-in for Google Play Billing (not served): the purchase-history query of BillingClientImpl.
package j1;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class h implements Callable<Object> {
    public final b_2 client;
    public final PurchaseHistoryResponseListener listener;

    public h(b_2 client, PurchaseHistoryResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** Answers with every purchase the user made, which is what the client holds. */
    @Override
    public Object call() {
        // This always reports success and never checks the connection, unlike the library, which
        // asks the Play service for the history.
        listener.onPurchaseHistory(com.android.billingclient.api.b_2.j, new ArrayList(client.purchases));
        return null;
    }
}
