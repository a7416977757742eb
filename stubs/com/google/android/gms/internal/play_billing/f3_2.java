// Stand-in for Google Play Billing (not served): builder of the failed-call log record.
package com.google.android.gms.internal.play_billing;

public final class f3_2 extends V1_2 {
    public f3_2(g3_2 record) {
        super(record);
    }

    /** Sets the billing result. */
    public final void o(k3_2 result) {
        ((g3_2) y).result = (m3_2) result.j();
    }

    /** Sets the operation (which call failed). */
    public final void p(int operation) {
        ((g3_2) y).operation = operation;
    }
}
