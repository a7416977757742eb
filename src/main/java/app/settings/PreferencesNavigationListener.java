/*
 * Click handler that starts one of two settings screens from the preferences activity, based on
 * the action code. Action 0 opens BatteryPreferencesActivity. Any other code opens
 * DataUsageSettingsActivity and also sets the activity's actionNeeded flag to true.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import idu.com.radio.radyoturk.AdHelper.data_usage.DataUsageSettingsActivity;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.battery.BatteryPreferencesActivity;

import java.lang.ref.WeakReference;

public final class PreferencesNavigationListener implements View.OnClickListener {

  public final PreferencesActivity activity;

  public final int action;

  public PreferencesNavigationListener(PreferencesActivity a, int action) {

    this.action = action;
    activity = a;
  }

  @Override
  public final void onClick(View v) {

    PreferencesActivity preferencesActivity;
    Intent i;

    switch (action) {
      case 0:
        preferencesActivity = activity;
        preferencesActivity.getClass();

        int x = PreferencesActivity.DEFAULT_REQUEST_CODE;

        // The preferences activity serves as the Context for the explicit intent, so the new
        // screen opens on top of it.
        i = new Intent(preferencesActivity, BatteryPreferencesActivity.class);

        preferencesActivity.startActivity(i);
        break;

      default:
        preferencesActivity = activity;
        x = PreferencesActivity.DEFAULT_REQUEST_CODE;

        preferencesActivity.getClass();
        i = new Intent(preferencesActivity, DataUsageSettingsActivity.class);
        preferencesActivity.startActivity(i);
        // Only the data-usage path sets actionNeeded, so a click that opens the battery screen
        // leaves the flag as it was.
        preferencesActivity.actionNeeded = new WeakReference<>(true);
        break;
    }
  }
}
