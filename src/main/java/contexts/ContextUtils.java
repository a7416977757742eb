/*
 * Follows a context's getBaseContext chain until it meets an Activity; a null context, or a base
 * that is no ContextWrapper, ends the walk with null.
 */
package contexts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a view's context.
 */
public final class ContextUtils {

    /**
     * Unwraps context wrappers down to the activity; null when there is none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // An Activity is itself a ContextWrapper, so it has to be caught inside the loop
            // before the chain is unwrapped further.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
