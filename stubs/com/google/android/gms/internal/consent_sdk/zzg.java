// Stand-in for the UMP consent SDK (not served): its internal error, turned into a FormError.
package com.google.android.gms.internal.consent_sdk;

import app.status.Status2;

public final class zzg {
    private final String message;
    private final int code;

    public zzg(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public Status2 a() {
        return new Status2(message, code);
    }
}
