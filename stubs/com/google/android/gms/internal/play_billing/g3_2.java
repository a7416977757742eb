// Stand-in for Google Play Billing (not served): usage-log record of a failed call.
package com.google.android.gms.internal.play_billing;

public final class g3_2 {
    public m3_2 result;
    public int operation;
    public B3_2 platform;

    public static f3_2 u() {
        return new f3_2(new g3_2());
    }

    public static void s(g3_2 record, B3_2 platform) {
        record.platform = platform;
    }
}
