/*
 * Routes a view click by kind to the main screen's sleep timer dialog, the system
 * battery-optimization settings, the date picker's input-mode toggle, or a three-choice radio
 * ordering dialog on the preferences screen. Each branch casts the untyped target to the class
 * that kind expects, so a wrong pairing throws ClassCastException.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.battery.BatteryWarningFragment;
import app.rating.CancelListener;
import app.settings.OptionChoiceListener;
import app.settings.SwitchableDialogClickListener;
import app.sorting.SortOption;
import app.util2.SettingsStore;
import com.google.android.material.datepicker.MaterialDatePicker;
import idu.com.radio.radyoturk.PreferencesActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class PreferenceDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PreferenceDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int stateFlag = MainActivity.stateFlag;
                ((MainActivity) target).showSleepTimerDialog();
                return;
            case 1:
                BatteryWarningFragment batteryWarningFragment = ((BatteryWarningFragment) target);
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                Context context = batteryWarningFragment.requireContext();
                // The settings action exists from API 23 on, so on older releases the click does
                // nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                }
                return;
            case 2:
                MaterialDatePicker picker = (MaterialDatePicker) target;
                // The picker's own header toggle switches between the calendar and text input.
                picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                return;
            default:
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                PreferencesActivity preferencesActivity = (PreferencesActivity) target;
                preferencesActivity.getClass();
                // The three labels come from SortOption indexes 0, 1 and 7, so dialog positions do
                // not equal ordering values one to one.
                ArrayList listRMComponentInstances = new ArrayList();
                listRMComponentInstances.add(0, preferencesActivity.getString(SortOption.labelRes(0)));
                listRMComponentInstances.add(1, preferencesActivity.getString(SortOption.labelRes(1)));
                listRMComponentInstances.add(2, preferencesActivity.getString(SortOption.labelRes(7)));
                // The stored ordering is kept in a weak reference on the activity and read back
                // just below to pick the checked row.
                preferencesActivity.pendingIntegerRefB = new WeakReference<>(preferencesActivity.preferencesManager.getRadioOrdering());
                AlertDialog.Builder builder = new AlertDialog.Builder(preferencesActivity, SettingsStore.getDialogTheme(preferencesActivity.getApplicationContext()));
                builder.setTitle(2131952217);
                // Maps the stored ordering to a row: 1 gives position 1, 7 gives position 2, and
                // any other value, including 0, falls back to position 0.
                builder.setSingleChoiceItems((CharSequence[]) listRMComponentInstances.toArray(new String[0]), (preferencesActivity.pendingIntegerRefB.get().intValue() == 1) ? 1 : (preferencesActivity.pendingIntegerRefB.get().intValue() == 7) ? 2 : 0, new OptionChoiceListener(preferencesActivity));
                builder.setNegativeButton(2131952214, new CancelListener(1));
                WeakReference weakReference = new WeakReference<>(preferencesActivity);
                // The confirm button gets SwitchableDialogClickListener with kind 0, the activity
                // and a weak reference to it. Row taps go to OptionChoiceListener.
                builder.setPositiveButton(2131952216, new SwitchableDialogClickListener(preferencesActivity, 0, weakReference));
                builder.create().show();
                return;
        }
    }
}
