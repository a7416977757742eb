// Stand-in for Google Play Billing (not served): usage-log record of one billing result.
package com.google.android.gms.internal.play_billing;

public final class m3_2 {
    public int responseCode;
    public String debugMessage;
    public int reason;
    public String errorDetail;

    public static k3_2 u() {
        return new k3_2(new m3_2());
    }

    public static void q(m3_2 record, String errorDetail) {
        record.errorDetail = errorDetail;
    }

    public static void r(m3_2 record, String debugMessage) {
        record.debugMessage = debugMessage;
    }
}
