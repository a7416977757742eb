// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class o4_2 {
    public static final Supplier<n4_2> y = n4_2::new;
}
