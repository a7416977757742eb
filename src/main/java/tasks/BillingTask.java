/*
 * Starts an asynchronous product-details query for ProductCatalog.SKU_IDS on the manager's billing
 * client. run returns at once, and the answer reaches a ResultCallback through its
 * onQueryPurchasesResponse method.
 */
package tasks;

import app.billing.BillingManager;
import app.click.ResultCallback;
import app.settings.ProductCatalog;

/**
 * Queued with BillingManager.executeWhenReady by the purchase screen: looks up the pro
 * subscriptions in the store; ResultCallback fills the screen's product list with the answer.
 */
public final class BillingTask implements Runnable {
    public final BillingManager manager;

    /** kind: which of the merged tasks this was; only this one is left. */
    public BillingTask(int kind, BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // A new callback for each run, so every query gets its own.
        ResultCallback callback = new ResultCallback(0, manager);
        manager.billingClient.queryProductDetailsAsync(ProductCatalog.SKU_IDS, callback::onQueryPurchasesResponse);
    }
}
