/*
 * Handles a purchase history answer. It records when the check ran, then either queues a new
 * HistoryRefreshTask or, if the flag asks for it, retries the connection.
 */
package app.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;

public final class PurchaseHistoryCallback implements PurchaseHistoryResponseListener {
    public final BillingManager manager;
    public final boolean restoreFlag;

    public PurchaseHistoryCallback(BillingManager manager, boolean restoreFlag) {
        this.manager = manager;
        this.restoreFlag = restoreFlag;
    }

    public final void onPurchaseHistory(com.android.billingclient.api.a_2 billingResult, ArrayList purchases) {
        BillingManager manager = this.manager;
        manager.getClass();
        // The time is stored whatever the result. apply writes it asynchronously.
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = manager.getPreferences().edit();
        editor.putLong("BillingManager_LastHistoryCheckTime", now);
        editor.apply();
        // A refresh is queued only when field a is 0 and at least one purchase came back. The flag
        // is passed on unchanged.
        boolean shouldRefresh = billingResult.a == 0 && purchases != null && !purchases.isEmpty();
        if (shouldRefresh) {
            manager.executeWhenReady(new HistoryRefreshTask(manager, this.restoreFlag));
        } else if (this.restoreFlag) {
            manager.retryConnection();
        }
    }
}
