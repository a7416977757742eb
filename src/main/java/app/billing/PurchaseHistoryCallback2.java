/*
 * Handles a purchase query result. On success it updates the pro flag and, if the user is still
 * not pro, starts a history check at most once per 1440 minutes. On failure, or when no check is
 * due, it asks for a reconnect if restoreOnFailure is set. The pending listener is refreshed in
 * every case.
 */
package app.billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Calendar;
import java.util.List;

public final class PurchaseHistoryCallback2 implements PurchasesResponseListener {
    public final BillingManager billingManager;
    public final boolean restoreOnFailure;

    public PurchaseHistoryCallback2(BillingManager billingManager, boolean restoreOnFailure) {
        this.billingManager = billingManager;
        this.restoreOnFailure = restoreOnFailure;
    }

    public final void onHistoryResponse(com.android.billingclient.api.a_2 result, List purchases) {
        BillingManager manager = this.billingManager;
        boolean restore = this.restoreOnFailure;
        manager.getClass();
        if (result.a == 0) {
            manager.processPurchases(purchases);
            if (!manager.hasPro) {
                // check cached time
                SharedPreferences prefs = manager.getPreferences();
                // Zero means no check was recorded and allows one. Otherwise a check runs only
                // when now is after the stored time plus 1440 minutes; e.g. a time stored at 10:00
                // allows a new check only after 10:00 the next day.
                long last = prefs.getLong("BillingManager_LastHistoryCheckTime", 0L);
                boolean shouldCheck = true;
                if (last != 0L) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(last);
                    c.add(Calendar.MINUTE, 1440);
                    shouldCheck = Calendar.getInstance().getTime().after(c.getTime());
                }
                if (shouldCheck) {
                    manager.executeWhenReady(new HistoryCheckTask(manager, restore));
                } else if (restore) {
                    manager.retryConnection();
                }
            } else if (restore) {
                manager.retryConnection();
            }
        } else {
            if (restore) {
                manager.retryConnection();
            }
        }
        BillingBaseActivity.PurchaseListener pending = manager.pendingListener;
        if (pending != null) {
            pending.owner.refreshSelection();
        }
    }
}
