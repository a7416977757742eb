/*
 * Turns appearance bit 8 off; value 0 with mask 8 leaves other bits unchanged.
 */
package app.ads2;

import android.view.WindowInsetsController;

public final class StatusBarReset {
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
