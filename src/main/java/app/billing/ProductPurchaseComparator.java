/*
 * Orders products by billing length in days, shortest first; e.g. P1W (7) comes before P1Y (365).
 * Null items, or items without a single-offer period, compare as equal.
 */
package app.billing;

import java.util.Comparator;

public final class ProductPurchaseComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ProductPurchase purchaseA = (ProductPurchase) a;
        ProductPurchase purchaseB = (ProductPurchase) b;
        if (purchaseA == null || purchaseB == null) {
            return 0;
        }
        String periodA = purchaseA.getSubscriptionPeriod();
        String periodB = purchaseB.getSubscriptionPeriod();
        if (periodA == null || periodB == null) {
            return 0;
        }
        return Integer.compare(ProductPurchase.billingPeriodDays(periodA), ProductPurchase.billingPeriodDays(periodB));
    }
}
