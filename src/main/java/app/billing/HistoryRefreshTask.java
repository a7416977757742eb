/*
 * Re-reads purchases through the BillingManager. When that succeeds, it starts an asynchronous
 * subscription history query whose outcome goes to a PurchaseHistoryCallback2. Each path here that
 * cannot start the query calls that callback itself with a failure result and l0_2.B. When
 * refreshPurchases fails, the task may retry the connection and then notifies the listener that a
 * resumed BillingBaseActivity registered.
 */
package app.billing;

import app.async.HistoryQueryCallable;
import app.async.ServiceTask;

import playbilling.PlayBillingClient;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.J0_2;
import com.google.android.gms.internal.play_billing.O_2;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.internal.play_billing.l0_2;

public final class HistoryRefreshTask implements Runnable {
    public final BillingManager manager;
    /**
     * When true, a failed refreshPurchases also calls retryConnection. The same flag is passed to
     * the history callback.
     */
    public final boolean retryOnFailure;

    public HistoryRefreshTask(BillingManager manager, boolean retry) {
        this.manager = manager;
        this.retryOnFailure = retry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BillingManager manager = this.manager;
        boolean ready = manager.refreshPurchases();
        boolean retry = this.retryOnFailure;
        if (ready) {
            PlayBillingClient client = manager.billingClient;
            PurchaseHistoryCallback2 callback = new PurchaseHistoryCallback2(manager, retry);
            client.getClass();
            // A disconnected client skips the query and reports its disconnected result straight
            // to the callback.
            if (client.isConnected()) {
                if (TextUtils.isEmpty("subs")) {
                    J0_2.g("BillingClient", "Please provide a valid product type.");
                    com.android.billingclient.api.a_2 invalidTypeResult = com.android.billingclient.api.b_2.f;
                    client.logResult(50, 9, invalidTypeResult);
                    O_2 emptyMarker = S_2.y;
                    callback.onHistoryResponse(invalidTypeResult, l0_2.B);
                    return;
                }
                // The query is handed to runAsync with a 30000 limit. A null return is treated as
                // a failure to start, and the client's connection result is reported instead.
                if (PlayBillingClient.runAsync(new HistoryQueryCallable(client, callback), 30000L, new ServiceTask(11, client, callback, false), client.getCallbackHandler(), client.getExecutor()) == null) {
                    com.android.billingclient.api.a_2 failureResult = client.getConnectionResult();
                    client.logResult(25, 9, failureResult);
                    O_2 emptyMarker2 = S_2.y;
                    callback.onHistoryResponse(failureResult, l0_2.B);
                    return;
                }
                return;
            }
            com.android.billingclient.api.a_2 disconnectedResult = com.android.billingclient.api.b_2.k;
            client.logResult(2, 9, disconnectedResult);
            O_2 emptyMarker3 = S_2.y;
            callback.onHistoryResponse(disconnectedResult, l0_2.B);
            return;
        }
        if (retry) {
            manager.retryConnection();
        }
        // BillingBaseActivity sets this field in onResume and clears it in onPause, so the
        // notification reaches the screen only while it is resumed.
        BillingBaseActivity.PurchaseListener listener = manager.pendingListener;
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }
}
