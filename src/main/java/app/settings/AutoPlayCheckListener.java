/*
 * Stores every change of the auto-play switch under the preference key autoPlayByAppStart,
 * fetching the manager from the held PreferencesActivity on each call.
 */
package app.settings;

import android.widget.CompoundButton;

import idu.com.radio.radyoturk.PreferencesActivity;

public final class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferencesActivity activity;

    public AutoPlayCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.preferencesManager.putBoolean("autoPlayByAppStart", isChecked);
    }
}
