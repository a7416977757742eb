package app.settings;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

/**
 * Mode 0 persists the auto-stop-on-close switch; any other mode expects target to be a Chip.
 */
public final class AutoStopCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public AutoStopCheckListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean checked) {

        switch (mode) {
            case 0: {

                PreferencesManager m = ((PreferencesActivity) target).preferencesManager;
                // Unlike the other switches, only the stored key is written here, with no matching
                // manager field.
                m.putBoolean("autoStopByAppClose", checked);
                return;
            }

            default: {

                // A Chip forwards the change to its own listener itself (Material's Chip installs
                // that forwarding), so nothing is left to do here.

                return;
            }

        }

    }
}
