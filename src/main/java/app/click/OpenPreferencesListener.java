/*
 * After an ad is dismissed, opens the preferences screen for a result.
 */
package app.click;

import android.content.Intent;

import app.ads2.BaseAdManager;
import idu.com.radio.radyoturk.PreferencesActivity;

public final class OpenPreferencesListener implements BaseAdManager.DismissCallback {
    public final MainActivity activity;

    public OpenPreferencesListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismissed() {
        MainActivity activity = this.activity;
        Intent intent = new Intent(activity.getApplicationContext(), PreferencesActivity.class);
        // The main activity's result handling receives request code 400 when the preferences
        // screen finishes.
        activity.startActivityForResult(intent, 400);
    }
}
