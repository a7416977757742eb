/*
 * Holds static helpers. One turns appearance bit 16 on using the same value and mask. The other
 * fetches historical process exit reasons for the caller's package, all processes and no count
 * limit.
 */
package app.ads2;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class SystemUiHelper {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
