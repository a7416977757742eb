// Stand-in for Google Play Billing (not served): PurchasesResponseListener (owned purchases).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onHistoryResponse(a_2 result, List purchases);
}
