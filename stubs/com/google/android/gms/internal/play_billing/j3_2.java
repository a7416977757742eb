// Stand-in for Google Play Billing (not served): usage-log record of a successful call.
package com.google.android.gms.internal.play_billing;

public final class j3_2 {
    public int operation;
    public B3_2 platform;

    public static V1_2 t() {
        return new V1_2(new j3_2());
    }

    public static void q(j3_2 record, B3_2 platform) {
        record.platform = platform;
    }

    public static void s(j3_2 record, int operation) {
        record.operation = operation;
    }
}
