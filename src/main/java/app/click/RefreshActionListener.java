/*
 * After an ad is dismissed, asks the main activity to refresh its ad views.
 */
package app.click;

import app.ads2.BaseAdManager;

public final class RefreshActionListener implements BaseAdManager.DismissCallback {
    public final MainActivity activity;

    public RefreshActionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismissed() {
        this.activity.refreshAdViews();
    }
}
