/*
 * Lists the store's products and keeps one of them selected, matching that choice against
 * purchases the billing manager already holds. A subclass supplies the BillingManager. onCreate
 * starts the manager's client and wires the views. onResume hands the manager a listener and
 * queues a history refresh plus a second billing task, and onPause takes the listener away again.
 * Each time the manager calls that listener, refreshSelection attaches owned purchases to
 * products, settles the selected product id and sets the upgrade button's text.
 */
package app.billing;

import app.click.PickerClickListener;
import app.click.ShareClickListener;
import app.dispatch2.ActionRunnable;

import androidx.appcompat.app.AppCompatActivity;

import store.SelectionHost;


import tasks.BillingTask;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.button.MaterialButton;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BillingBaseActivity extends AppCompatActivity {
    public static final int NO_SELECTION;
    public Button upgradeButton;
    /**
     * Holds ProductPurchase items, as the casts in refreshSelection and getSelectedItem require.
     * It is a different list from the one given to the adapter.
     */
    public ArrayList purchases;
    public ProductAdapter adapter;
    /**
     * Product id of the chosen item, compared ignoring case. Once set, refreshSelection keeps it
     * and does not choose again.
     */
    public String selectedSku = null;
    public final PurchaseListener billingListener = new PurchaseListener();
    public final SelectionHost historyCallback = new SelectionHost(this);

    public abstract BillingManager getBillingManager();

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558431);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getBillingManager().initBillingClient();
        Context context = getApplicationContext();
        ArrayList adapterItems = new ArrayList();
        ProductAdapter productAdapter = new ProductAdapter(context, this.historyCallback, adapterItems);
        this.adapter = productAdapter;
        // Empty until the store's products arrive; the store may answer the purchases first.
        this.purchases = new ArrayList();
        ((ListView) findViewById(2131362297)).setAdapter(productAdapter);
        TextView privacyText = (TextView) findViewById(2131362722);
        // The two-argument Html.fromHtml behind ViewUtils.fromHtmlText exists only from API 24, so
        // older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            privacyText.setText(ViewUtils.fromHtmlText(getString(2131951761)));
        } else {
            privacyText.setText(Html.fromHtml(getString(2131951761)));
        }
        this.upgradeButton = (Button) findViewById(2131361915);
        this.upgradeButton.setOnClickListener(new PickerClickListener(1, this));
        ((MaterialButton) findViewById(2131361914)).setOnClickListener(new ShareClickListener(2, this));
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        getBillingManager().retryConnection();
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only this one menu id closes the screen. Every other item goes to the default handling.
        if (itemId == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        // Without a listener, HistoryRefreshTask's notification is skipped, so billing work that
        // finishes while the activity is paused does not refresh it.
        getBillingManager().pendingListener = null;
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        getBillingManager().pendingListener = this.billingListener;
        BillingManager billingManager = getBillingManager();
        // false: if refreshPurchases fails, the task only notifies the listener and does not retry
        // the connection.
        HistoryRefreshTask historyRefreshTask = new HistoryRefreshTask(billingManager, false);
        billingManager.getClass();
        billingManager.executeWhenReady(historyRefreshTask);
        BillingManager billingManager2 = getBillingManager();
        billingManager2.getClass();
        billingManager2.executeWhenReady(new BillingTask(2, billingManager2));
    }

    /**
     * Works in three passes over purchases under the activity's lock. Example: product A is
     * monthly and product B has period P3M, nothing is owned and selectedSku is null. The first
     * pass selects nothing, the second sets selectedSku to B's id, and the third marks only B as
     * selected. The button then gets the text used for a selection that is neither purchased nor
     * pending.
     */
    public final synchronized void refreshSelection() {
        if (this.adapter == null) {
            return;
        }
        Iterator it = this.purchases.iterator();
        while (it.hasNext()) {
            ProductPurchase item = (ProductPurchase) it.next();
            BillingManager billingManager = getBillingManager();
            String productId = item.productDetails.productId;
            Purchase ps = null;
            if (productId != null) {
                AbstractCollection ownedPurchases = billingManager.purchaseCollection;
                if (ownedPurchases != null) {
                    // There is no break, so if several owned purchases contain this product, the
                    // last one wins.
                    Iterator ownedIt = ((List) ownedPurchases).iterator();
                    while (ownedIt.hasNext()) {
                        Purchase candidate = (Purchase) ownedIt.next();
                        if (candidate != null && BillingManager.hasProduct(candidate, productId)) {
                            ps = candidate;
                        }
                    }
                }
            }
            // This is a reference comparison. selected is recomputed only when the attached
            // purchase changes, and is left as is when a refresh finds the same purchase.
            if (ps != item.purchase) {
                item.purchase = ps;
                item.selected = item.isPending() || item.isPurchased();
            }
            // If nothing has been chosen yet, the first purchased or pending product sets
            // selectedSku.
            if (this.selectedSku == null && item.selected) {
                this.selectedSku = item.productDetails.productId;
            }
        }
        if (this.selectedSku == null) {
            Iterator it2 = this.purchases.iterator();
            while (it2.hasNext()) {
                ProductPurchase item2 = (ProductPurchase) it2.next();
                String period = item2.getSubscriptionPeriod();
                // P3M is the ISO 8601 period of three months. If several products have it, the
                // last one in the list wins.
                boolean isQuarterly = period != null && period.trim().equalsIgnoreCase("P3M");
                if (isQuarterly) {
                    this.selectedSku = item2.productDetails.productId;
                }
            }
        }
        if (this.selectedSku != null) {
            Iterator it3 = this.purchases.iterator();
            while (it3.hasNext()) {
                ProductPurchase productPurchase2 = (ProductPurchase) it3.next();
                // Every item whose id equals selectedSku, ignoring case, becomes selected, and
                // every other item is cleared.
                boolean isSelected = this.selectedSku.equalsIgnoreCase(productPurchase2.productDetails.productId);
                productPurchase2.selected = isSelected;
            }
        }
        ProductPurchase productPurchase3 = getSelectedItem();
        // The text depends only on whether the selected item is purchased or pending. With no
        // selected item, the second text is used.
        if (productPurchase3 != null && (productPurchase3.isPurchased() || productPurchase3.isPending())) {
            this.upgradeButton.setText(2131951766);
        } else {
            this.upgradeButton.setText(2131951764);
        }
        runOnUiThread(new ActionRunnable(3, this));
    }

    /**
     * Returns the last item flagged as selected, or null when the list is null, empty or has no
     * selected item.
     */
    public final ProductPurchase getSelectedItem() {
        ProductPurchase result = null;
        if (this.purchases != null && !this.purchases.isEmpty()) {
            Iterator it = this.purchases.iterator();
            while (it.hasNext()) {
                ProductPurchase item = (ProductPurchase) it.next();
                if (item.selected) {
                    result = item;
                }
            }
        }
        return result;
    }

    // Handed to the billing manager while the activity is resumed.
    public final class PurchaseListener {
        public final BillingBaseActivity owner = BillingBaseActivity.this;
        /** The same activity, under the name the product query's callback reads it by. */
        public final BillingBaseActivity outer = BillingBaseActivity.this;

        /**
         * HistoryRefreshTask calls this when refreshPurchases returns false. It re-runs the
         * selection sync on whatever thread that task runs on.
         */
        public final void onPurchasesUpdated() {
            refreshSelection();
        }
    }

    static {
        NO_SELECTION = 0;
    }
}
