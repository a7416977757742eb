// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class Y4_2 {
    public static final Supplier<X4_2> y = X4_2::new;
}
