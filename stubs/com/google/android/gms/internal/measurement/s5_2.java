// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class s5_2 {
    public static final Supplier<v5> y = v5::new;
}
