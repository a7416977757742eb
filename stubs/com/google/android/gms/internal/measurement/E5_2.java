// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class E5_2 {
    public static final Supplier<H5_2> y = H5_2::new;
}
