// Stand-in for Google Play Billing (not served): usage-log record of a connection attempt.
package com.google.android.gms.internal.play_billing;

public final class L3_2 {
    public m3_2 result;

    public static V1_2 r() {
        return new V1_2(new L3_2());
    }

    public static void q(L3_2 record, m3_2 result) {
        record.result = result;
    }
}
