/*
 * Pairs a product's details with an optional Purchase and a selection flag, and reads the billing
 * period from the product's single offer. isPurchased and isPending split a non-null purchase by
 * whether its purchaseState is 4. billingPeriodDays turns a period code into a day count used for
 * sorting.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class ProductPurchase {
    public final j1.d_2 productDetails;
    public Purchase purchase = null;
    public boolean selected = false;

    public ProductPurchase(j1.d_2 productDetails) {
        this.productDetails = productDetails;
    }

    public ProductPurchase(app.products.ProductInfo productDetails) {
        this((j1.d_2) productDetails);
    }

    /**
     * Returns field b of the only pricing entry of the only offer; any other number of offers or
     * entries gives null.
     */
    public final String getSubscriptionPeriod() {
        j1.d_2 pd = this.productDetails;
        List offers = pd.h;
        if (offers == null || offers.size() != 1) {
            return null;
        }
        if (((j1.d_2.d_3) pd.h.get(0)).b.a.size() == 1) {
            return ((j1.d_2.b_2) ((j1.d_2.d_3) pd.h.get(0)).b.a.get(0)).b;
        }
        return null;
    }

    public final boolean isPurchased() {
        Purchase purchase = this.purchase;
        return purchase != null && purchase.c.optInt("purchaseState", 1) == 4;
    }

    public final boolean isPending() {
        Purchase purchase = this.purchase;
        return purchase != null && !(purchase.c.optInt("purchaseState", 1) == 4);
    }

    public static int billingPeriodDays(String period) {
        // Whitespace around the code is ignored; e.g. " P6M " gives 180, a blank string gives 0
        // and any other code gives -1. A null period throws.
        if (period.trim().isEmpty()) {
            return 0;
        }
        if (period.trim().equalsIgnoreCase("P1W")) {
            return 7;
        }
        if (period.trim().equalsIgnoreCase("P1M")) {
            return 30;
        }
        if (period.trim().equalsIgnoreCase("P3M")) {
            return 90;
        }
        if (period.trim().equalsIgnoreCase("P6M")) {
            return 180;
        }
        if (period.trim().equalsIgnoreCase("P1Y")) {
            return 365;
        }
        return -1; // unknown period
    }
}
