/*
 * Stores the context it is given as a plain Object.
 */
package app.click;

import android.content.Context;

/**
 * Holds the context the billing manager redraws the home-screen widgets with after the pro
 * state changes.
 */
public final class ActivityHost {
    /**
     * Typed as Object, so users must cast it back to Context.
     */
    public final Object context;

    public ActivityHost(Context context) {
        this.context = context;
    }
}
