/*
 * Immutable settings made of an enabled flag and a level copied from a Builder, which also keeps
 * the application context and an entries list.
 */
package app.status;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

public final class Options {
    public final boolean enabled;
    public final int level;

    public Options(boolean enabled, Builder builder) {
        this.enabled = enabled;
        // level is always 0, because Builder's only constructor sets it to 0.
        level = builder.level;
    }

    public static final class Builder {
        public final Context appContext;
        public final int level;
        public final ArrayList entries = new ArrayList();

        public Builder(@RecentlyNonNull Context context) {
            level = 0;
            appContext = context.getApplicationContext();
        }
    }
}
