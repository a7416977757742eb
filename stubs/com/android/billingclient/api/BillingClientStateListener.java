// Stand-in for Google Play Billing (not served): BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onSetupResult(a_2 result);
}
