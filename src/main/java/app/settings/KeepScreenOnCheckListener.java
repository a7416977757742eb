/*
 * Writes the keep-screen-on switch to both the manager's keepScreenOnInPlayActivity field and the
 * stored KeepScreenOnInPlayActivity key, keeping the in-memory value in step with storage without
 * reloading preferences.
 */
package app.settings;

import android.widget.CompoundButton;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

public final class KeepScreenOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferencesActivity activity;

    public KeepScreenOnCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferencesManager m = activity.preferencesManager;
        m.keepScreenOnInPlayActivity = isChecked;
        m.putBoolean("KeepScreenOnInPlayActivity", isChecked);
    }
}
