// Stand-in for GMS measurement (not served): a process-wide counter.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class m2_2 {
    public static final AtomicInteger j = new AtomicInteger();
}
