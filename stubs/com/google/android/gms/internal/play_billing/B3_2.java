// Stand-in for Google Play Billing (not served): usage-log record of the calling platform.
package com.google.android.gms.internal.play_billing;

public final class B3_2 {
    public int platform;

    public static V1_2 r() {
        return new V1_2(new B3_2());
    }

    public static void q(B3_2 record, int platform) {
        record.platform = platform;
    }
}
