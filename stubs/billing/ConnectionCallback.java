// Stand-in for Google Play Billing (not served): BillingClientImpl's service connection, which
// hands the setup result to the app's state listener.
package billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.a_2;

public class ConnectionCallback {
    public final BillingClientImpl client;
    private final BillingClientStateListener stateListener;

    public ConnectionCallback(BillingClientImpl client, BillingClientStateListener stateListener) {
        this.client = client;
        this.stateListener = stateListener;
    }

    public void deliverResult(a_2 result) {
        stateListener.onSetupResult(result);
    }
}
