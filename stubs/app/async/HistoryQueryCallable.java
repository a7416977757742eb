// Stand-in for Google Play Billing (not served): the owned-purchases query of BillingClientImpl.
package app.async;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import playbilling.PlayBillingClient;

public final class HistoryQueryCallable implements Callable<Object> {
    public final PlayBillingClient client;
    public final PurchasesResponseListener listener;

    public HistoryQueryCallable(PlayBillingClient client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** Answers with the purchases the user owns. */
    @Override
    public Object call() {
        listener.onHistoryResponse(com.android.billingclient.api.b_2.j, new ArrayList(client.purchases));
        return null;
    }
}
