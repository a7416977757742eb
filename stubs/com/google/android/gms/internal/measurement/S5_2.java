// Stand-in for GMS measurement (not served): the value a deferred request hands back, naming the
// request's source.
package com.google.android.gms.internal.measurement;

public final class S5_2 {
    public final Object source;

    public S5_2(Object source) {
        this.source = source;
    }
}
