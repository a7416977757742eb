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

                // Forward to the chip's own listener, if one is set
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).F;
                // The chip may have no listener set, so the event is dropped rather than
                // forwarded.
                if (listener != null) {
                    listener.onCheckedChanged(b, checked);
                }

                return;
            }

        }

    }
}
