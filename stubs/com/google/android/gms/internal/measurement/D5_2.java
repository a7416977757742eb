// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class D5_2 {
    public static final Supplier<C5_2> y = C5_2::new;
}
