// Stand-in for Google Play Billing (not served): builder of the library's usage-log records.
package com.google.android.gms.internal.play_billing;

/** Builds one log record in place: {@link #y} is the record, {@link #j()} hands it out. */
public class V1_2 {
    public final Object y;

    public V1_2(Object record) {
        this.y = record;
    }

    /** Prepares the record for a change; the stand-in's records are changed in place. */
    public final void n() {
    }

    public final Object j() {
        return y;
    }
}
