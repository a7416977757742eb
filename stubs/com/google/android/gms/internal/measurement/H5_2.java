// Stand-in for Google measurement (not served): one group of configuration flags, each at its
// default (off).
package com.google.android.gms.internal.measurement;

public final class H5_2 {
    public boolean c() {
        return false;
    }
}
