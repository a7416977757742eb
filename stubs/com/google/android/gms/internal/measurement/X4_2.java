// Stand-in for Google measurement (not served): one group of configuration flags, each at its
// default (off).
package com.google.android.gms.internal.measurement;

public final class X4_2 {
    public boolean a() {
        return false;
    }
}
