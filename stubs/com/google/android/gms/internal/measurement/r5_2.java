// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class r5_2 {
    public static final Supplier<q5_2> y = q5_2::new;
}
