// Stand-in for Firebase Installations' CrossProcessLock (not served): a lock file shared with
// other processes of the app. Here one process is all there is, so the lock holds nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class eh {
    /** Takes the lock for the app, or null when it cannot be had. */
    public static eh c(Context context) {
        // This is never null here, unlike Firebase's lock, which gives null when it fails.
        return new eh();
    }

    /** Releases the lock. */
    public void f() {
    }
}
