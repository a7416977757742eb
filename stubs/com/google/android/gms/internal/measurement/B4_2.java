// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class B4_2 {
    public static final Supplier<E4_2> y = E4_2::new;
}
