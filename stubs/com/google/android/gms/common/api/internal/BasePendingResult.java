// Stand-in for play-services-base (not served): BasePendingResult, a result a GMS call delivers
// later.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    private Status failure;

    /** Fails the result with the status unless it already has one. */
    public final synchronized void b(Status status) {
        if (failure == null) {
            failure = status;
        }
    }
}
