// Stand-in for Google Play Billing (not served): the billing client as its timeouts see it.
package billing;

import com.android.billingclient.api.a_2;

public interface BillingConnector {
    void logResult(int reason, int operation, a_2 result);
}
