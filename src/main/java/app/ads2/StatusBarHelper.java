/*
 * Turns appearance bit 8 on; passing it as both value and mask leaves other bits unchanged.
 */
package app.ads2;

import android.view.WindowInsetsController;

public final class StatusBarHelper {
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
