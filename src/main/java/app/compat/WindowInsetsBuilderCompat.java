/*
 * Creates a WindowInsets.Builder seeded from existing WindowInsets; noOp does nothing.
 */
package app.compat;

import android.view.WindowInsets;

public final class WindowInsetsBuilderCompat {
    public static WindowInsets.Builder createBuilder(WindowInsets otherValue) {
      return new WindowInsets.Builder(otherValue);
    }

    public static void noOp() {}
}
