// Stand-in for Google Play Billing (not served): PurchaseHistoryResponseListener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistory(a_2 result, ArrayList records);
}
