/*
 * Opens the alarm screen once an ad has been dismissed.
 */
package app.click;

import android.content.Context;
import android.content.Intent;

import app.ads2.BaseAdManager;
import idu.com.radio.radyoturk.alarm.AlarmActivity;

public final class OpenAlarmListener implements BaseAdManager.DismissCallback {

    public final MainActivity activity;

    public OpenAlarmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        // The intent is built with the application context but started from the activity itself,
        // so no new-task flag is required.
        Context context = (Context) this.activity;
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, AlarmActivity.class);
        context.startActivity(intent);
    }
}
