// Stand-in for Google measurement (not served): the measurement service's numeric flags. The
// stand-in sends nothing, so each limit is 0.
package com.google.android.gms.internal.measurement;

public final class s4_2 {
    public long v() {
        return 0L;
    }

    public long i() {
        return 0L;
    }

    public long l() {
        return 0L;
    }

    public long Y() {
        return 0L;
    }

    public long n() {
        return 0L;
    }

    public long d0() {
        return 0L;
    }

    public long M() {
        return 0L;
    }
}
