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

    public long u() {
        return 0L;
    }

    public long y() {
        return 0L;
    }

    public long c() {
        return 0L;
    }

    public long G() {
        return 0L;
    }

    public long I() {
        return 0L;
    }

    public long t() {
        return 0L;
    }

    public long T() {
        return 0L;
    }

    public long O() {
        return 0L;
    }

    public long A() {
        return 0L;
    }
}
