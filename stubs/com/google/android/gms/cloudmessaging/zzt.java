// Stand-in for GMS cloud messaging (not served): the failure of a request to Google Play services.
package com.google.android.gms.cloudmessaging;

public final class zzt extends Exception {
    public zzt(String message, Throwable cause) {
        super(message, cause);
    }
}
