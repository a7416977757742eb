package app.battery;

import android.widget.CompoundButton;

/**
 * SwitchListener class handles the changes of toggling on/off of the
 * {@code SwitchCompat} widget on change:
 * <p>
 * • store the DISPLAY_WARNING preference
 *
 */
public final class WarningSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final BatteryWarningFragment fragment;

    /**
     * Keeps the fragment so its context can be used when the switch changes.
     */
    public WarningSwitchListener(BatteryWarningFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every checked change, including calls to setChecked from code, so the value is
     * stored again when toggleListener flips the switch.
     */
    @Override
    public final void onCheckedChanged(CompoundButton switchCompat, boolean switchedOn) {
        /* store DISPLAY_WARNING preferences value */
        fragment.requireContext().getSharedPreferences("BATTERY_PREFERENCES", 0).edit().putBoolean("DISPLAY_WARNING", switchedOn).apply();
    }
}
