// Stand-in for Google Play Billing (not served): PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(a_2 result, List<Purchase> purchases);
}
