// Stand-in for Google measurement (not served): holder of one group of configuration flags.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class G4_2 {
    public static final Supplier<F4_2> y = F4_2::new;
}
