// Stand-in for Google Play Billing (not served): the listener BillingClientImpl tells once setup
// has found the service's supported levels.
package billing;

public interface SupportListener {
    void onReady(boolean supportsLevel21);
}
