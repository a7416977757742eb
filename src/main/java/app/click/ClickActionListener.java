/*
 * Handles clicks for three places, chosen by kind. Kind 0 sends a back press to the main activity.
 * Kind 1 opens the home pager preferences screen from the preferences activity. Any other kind
 * opens a single-choice dialog in the alarm detail fragment. That dialog lists fixed integer keys
 * with localized labels and preselects the key matching the alarm's volumeFadeInDuration. It hands
 * selection, cancel and confirm to listener classes from the alarm listeners package.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.alarm.listeners.CloseDialogClickListener;
import app.alarm.listeners.MapSelectionClickListener;
import app.alarm.listeners.MapValueClickListener;
import app.data.Alarm;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.ui.preferences.homepager.HomePagerPreferencesActivity;

public final class ClickActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.onBackPressed();
                return;
            }

            case 1: {
                PreferencesActivity activity = (PreferencesActivity) target;

                Intent intent = new Intent(activity, HomePagerPreferencesActivity.class);

                activity.startActivity(intent);

                // Boolean.TRUE is a constant that stays strongly reachable, so garbage collection
                // does not clear this weak reference.
                WeakReference ref = new WeakReference<>(Boolean.TRUE);
                activity.actionNeeded = ref;
                return;
            }

            default: {
                AlarmDetailFragment fragment = (AlarmDetailFragment) target;
                // The builder needs the activity and the theme lookup needs the context. While the
                // fragment is detached, no dialog is shown.
                if (fragment.getActivity() != null && fragment.getContext() != null) {
                    Alarm alarm = fragment.alarmDetailViewModel.alarmData.getValue();
                    // No dialog appears until the view model has published an alarm.
                    if (alarm != null) {

                        // LinkedHashMap keeps insertion order, so the index found below and the
                        // label array built from values() line up with the keys. Keys below 60
                        // pass themselves as the label argument. From 60 on, the argument is the
                        // key divided by 60: 600 gives "10" and 1800 gives "30".
                        LinkedHashMap snoozeTimes = new LinkedHashMap();
                        snoozeTimes.put(0, fragment.getResources().getString(2131951715));
                        snoozeTimes.put(15, fragment.getResources().getString(2131951716, "15"));
                        snoozeTimes.put(30, fragment.getResources().getString(2131951716, "30"));
                        snoozeTimes.put(45, fragment.getResources().getString(2131951716, "45"));
                        snoozeTimes.put(60, fragment.getResources().getString(2131951713, "1"));
                        snoozeTimes.put(120, fragment.getResources().getString(2131951714, "2"));
                        snoozeTimes.put(180, fragment.getResources().getString(2131951714, "3"));
                        snoozeTimes.put(240, fragment.getResources().getString(2131951714, "4"));
                        snoozeTimes.put(300, fragment.getResources().getString(2131951714, "5"));
                        snoozeTimes.put(600, fragment.getResources().getString(2131951714, "10"));
                        snoozeTimes.put(900, fragment.getResources().getString(2131951714, "15"));
                        snoozeTimes.put(1200, fragment.getResources().getString(2131951714, "20"));
                        snoozeTimes.put(1500, fragment.getResources().getString(2131951714, "25"));
                        snoozeTimes.put(1800, fragment.getResources().getString(2131951714, "30"));

                        Context context = fragment.getContext();
                        int themeResId = SettingsStore.themedContext(context);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity(), themeResId);

                        dialog.setTitle(2131951712);

                        Integer snooze = alarm.volumeFadeInDuration;
                        // A null volumeFadeInDuration counts as 0, which is the first key.
                        fragment.snoozeMinutes = (snooze != null) ? snooze : 0;

                        // Position of the current value among the choices
                        int i = 0;
                        Set set = snoozeTimes.entrySet();
                        Iterator iter = set.iterator();
                        // Counts entries until a key equals the current value; for example, 45
                        // stops at i = 3. A value that matches no key leaves i equal to the number
                        // of entries, 14.
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            if (fragment.snoozeMinutes == ((Integer) entry.getKey())) {
                                break;
                            }
                            i += 1;
                        }

                        CharSequence[] values = (CharSequence[]) snoozeTimes.values().toArray(new String[0]);
                        // The selection listener receives tag 0 and the same map that supplied the
                        // labels.
                        MapSelectionClickListener listener = new MapSelectionClickListener(fragment, 0, snoozeTimes);
                        dialog.setSingleChoiceItems(values, i, listener);

                        CloseDialogClickListener closeListener = new CloseDialogClickListener();
                        dialog.setNegativeButton(2131951852, closeListener);

                        // The confirm listener receives the view model through a weak reference,
                        // not through the fragment field.
                        WeakReference viewModelRef = new WeakReference<>(fragment.alarmDetailViewModel);
                        MapValueClickListener saveListener = new MapValueClickListener(fragment, 0, viewModelRef);
                        dialog.setPositiveButton(2131951853, saveListener);

                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    }
                }
                return;
            }
        }
    }
}
