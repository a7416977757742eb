// Stand-in for Google Play Billing's packed protobuf InvalidProtocolBufferException (not served).
package com.google.android.gms.internal.play_billing;

import java.io.IOException;

public class zzhr extends IOException {
    public zzhr(String message, int unused) {
        super(message);
    }
}
