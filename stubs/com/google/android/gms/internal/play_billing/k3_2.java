// Stand-in for Google Play Billing (not served): builder of the billing-result log record.
package com.google.android.gms.internal.play_billing;

public final class k3_2 extends V1_2 {
    public k3_2(m3_2 record) {
        super(record);
    }

    /** Sets the response code. */
    public final void o(int responseCode) {
        ((m3_2) y).responseCode = responseCode;
    }

    /** Sets the reason (which step of the library gave the result). */
    public final void p(int reason) {
        ((m3_2) y).reason = reason;
    }
}
