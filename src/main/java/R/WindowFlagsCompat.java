/*
 * Sets whether a window's decor view fits system windows. On SDK 30 and above it calls the
 * framework method directly; on older levels it edits the decor view's system UI visibility bits.
 */
package R;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowFlagsCompat {

    public static final class Api30Impl {
        public static void setDecorFitsSystemWindows(Window window, boolean fits) {
            window.setDecorFitsSystemWindows(fits);
        }
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setDecorFitsSystemWindows(window, fits);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // -1793 is the bitwise complement of 1792, so fits=true clears exactly the three bits that
        // fits=false sets and leaves other bits alone; for example, visibility 0 becomes 1792 for
        // false and goes back to 0 for true.
        decorView.setSystemUiVisibility(fits ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
    }
}
