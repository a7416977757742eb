// Stand-in for Google measurement (not served): holder of the measurement service's flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class p4_2 {
    public static final Supplier<s4_2> y = s4_2::new;
}
