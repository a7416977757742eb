// Stand-in for Google measurement (not served): one group of configuration flags, each at its
// default (off).
package com.google.android.gms.internal.measurement;

public final class w5_2 {
    public boolean l() {
        return false;
    }

    public boolean k() {
        return false;
    }

    public boolean c() {
        return false;
    }
}
