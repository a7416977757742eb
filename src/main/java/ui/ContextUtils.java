/*
 * Delegates the activity lookup for a context to contexts.ContextUtils and returns that method's
 * result unchanged.
 */
package ui;

import android.app.Activity;
import android.content.Context;

/**
 * contexts.ContextUtils under the name the alarm editor's observer uses.
 */
public final class ContextUtils {

    public static Activity findActivity(Context context) {
        return contexts.ContextUtils.findActivity(context);
    }
}
