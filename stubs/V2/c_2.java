// Stand-in for Google Play Billing (not served): AcknowledgePurchaseParams.
package V2;

public final class c_2 {
    /** The purchase token to acknowledge. */
    public String a;
}
