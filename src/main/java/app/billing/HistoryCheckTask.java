/*
 * Runs a purchase-history query once refreshPurchases succeeds and sends every outcome to a
 * PurchaseHistoryCallback. When refreshPurchases fails and retryOnFailure is set, it schedules a
 * reconnect instead.
 */
package app.billing;

import T3.x1_2;

public final class HistoryCheckTask implements Runnable {
    public final BillingManager manager;
    public final boolean retryOnFailure;

    public HistoryCheckTask(BillingManager manager, boolean retryOnFailure) {
        this.manager = manager;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        boolean ok = manager.refreshPurchases();
        boolean retry = this.retryOnFailure;
        if (ok) {
            j1.b_2 client = manager.billingClient;
            PurchaseHistoryCallback cb = new PurchaseHistoryCallback(manager, retry);
            client.getClass();
            // If client.c() is false, or g returns null, the callback is still called, with an
            // error result and a null list, so it is reached on these paths too.
            if (!client.c()) {
                com.android.billingclient.api.a_2 r = com.android.billingclient.api.b_2.k;
                client.x(2, 11, r);
                cb.onPurchaseHistory(r, null);
            } else {
                if (j1.b_2.g(new j1.h(client, cb), 30000L, new x1_2(7, client, cb, false), client.v(), client.k()) == null) {
                    com.android.billingclient.api.a_2 errorResult = client.h();
                    client.x(25, 11, errorResult);
                    cb.onPurchaseHistory(errorResult, null);
                }
            }
        } else {
            if (retry) {
                manager.retryConnection();
            }
        }
    }
}
