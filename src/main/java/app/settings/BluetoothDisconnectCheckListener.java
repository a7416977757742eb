/*
 * Applies the auto-stop-on-Bluetooth-disconnect switch only when the activity reports the feature
 * as enabled and the Bluetooth connect permission request returns true. In that case the in-memory
 * flag and the stored preference both take the new value; otherwise the switch is flipped back and
 * the activity's auto-stop-by-Bluetooth dialog is shown.
 */
package app.settings;

import app.ui.ActivityCallback;

import android.widget.CompoundButton;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

public final class BluetoothDisconnectCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferencesActivity activity;

    public BluetoothDisconnectCheckListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferencesActivity p = activity;
        // Because && short-circuits, the permission request is made only when the first check
        // passes.
        if (p.isAutoStopByBluetoothEnabled() && p.requestBluetoothConnectPermission(new ActivityCallback(5, p))) {
            PreferencesManager m = p.preferencesManager;
            m.autoStopByBluetoothDisconnection = isChecked;
            m.putBoolean("autoStopByBluetoothDisconnection", isChecked);
        } else {
            // Revert the switch when the change can't be applied
            button.setChecked(!isChecked);
            p.showAutoStopByBluetoothDialog();
        }
    }
}
