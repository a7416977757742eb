/*
 * Dispatches view clicks by kind to one of five actions: a queue popup menu on the main activity,
 * a banner's stored intent, the genre preferences screen, an alarm option dialog in the alarm
 * detail fragment, or flipping a toggle row's switch. Each branch casts target to the type it
 * needs, so kind and target must be paired in the constructor. The alarm dialog follows the
 * pattern in ClickActionListener. It lists keys from 60 to 1800, preselects from the alarm's
 * snoozeDuration and uses different listener classes.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.alarm.listeners.AlarmDialogClickListener;
import app.alarm.listeners.DismissDialogListener;
import app.banner.BannerView;
import app.banner.ClickAction;
import android.app.Activity;
import app.action.IntentButtonListener;
import app.data.Alarm;
import app.settings.SwitchableDialogClickListener;
import app.toggle.ToggleSection;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesActivity;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;

                // The popup is anchored to the activity's queue button; clicks on its items go to
                // a TaggedCallback with tag 0.
                PopupMenu popup = new PopupMenu(activity, activity.queueButton);

                MenuInflater inflater = popup.getMenuInflater();

                Menu menu = popup.getMenu();
                // The menu is inflated before the lookups below, because findItem only finds items
                // already in the menu.
                inflater.inflate(2131689479, menu);

                TaggedCallback callback = new TaggedCallback(0, activity);
                popup.setOnMenuItemClickListener(callback);

                PlayerViewModel viewModel = activity.mainViewModel;
                // Without a view model, both items keep their default enabled state.
                if (viewModel != null) {

                    LiveData<Boolean> liveData = viewModel.isShuffle;
                    Boolean shuffle = liveData.getValue();
                    // Only an explicit FALSE disables the item; a null value, before anything has
                    // been posted, leaves it enabled.
                    if (shuffle == Boolean.FALSE) {
                        MenuItem item = menu.findItem(2131361870);
                        item.setEnabled(false);
                    }
                    // This reads the same mainViewModel field again, which the null check above
                    // already covers.
                    LiveData<Boolean> liveData2 = activity.mainViewModel.isRepeatOne;
                    Boolean repeatOne = liveData2.getValue();
                    if (repeatOne == Boolean.FALSE) {
                        MenuItem item2 = menu.findItem(2131361871);
                        item2.setEnabled(false);
                    }
                }

                // Show the popup unless it is already visible
                // Showing is skipped when the popup is already visible, which stops duplicate
                // popups on repeated taps.
                popup.show();
                return;
            }

            case 1: {
                BannerView banner = (BannerView) target;
                ClickAction action = banner.clickAction;
                // A null click action makes the tap a no-op. A non-null one must be an
                // IntentButtonListener, or the cast fails.
                if (action != null) {
                    IntentButtonListener buttonLis = (IntentButtonListener) action;
                    Activity activity = (Activity) buttonLis.activity;
                    Object intent = (Intent) buttonLis.intent;
                    // The intent is started from the activity the listener stores.
                    activity.startActivity((Intent) intent);
                }
                return;
            }

            case 2: {
                PreferencesActivity activity = (PreferencesActivity) target;

                Intent intent = new Intent(activity, GenrePreferencesActivity.class);

                activity.startActivity(intent);

                // As in ClickActionListener, a weak reference to the Boolean.TRUE constant is not
                // cleared by garbage collection.
                WeakReference ref = new WeakReference<>(Boolean.TRUE);
                activity.actionNeeded = ref;
                return;
            }

            case 3: {
                AlarmDetailFragment fragment = (AlarmDetailFragment) target;
                if (fragment.getActivity() != null && fragment.getContext() != null) {
                    Alarm alarm = fragment.alarmDetailViewModel.alarmData.getValue();
                    if (alarm != null) {

                        // The insertion order of this LinkedHashMap fixes both the label order and
                        // the index search below. Each label argument is the key divided by 60, so
                        // 300 gives "5".
                        LinkedHashMap durations = new LinkedHashMap();
                        durations.put(60, fragment.getResources().getString(2131951713, "1"));
                        durations.put(120, fragment.getResources().getString(2131951714, "2"));
                        durations.put(180, fragment.getResources().getString(2131951714, "3"));
                        durations.put(240, fragment.getResources().getString(2131951714, "4"));
                        durations.put(300, fragment.getResources().getString(2131951714, "5"));
                        durations.put(600, fragment.getResources().getString(2131951714, "10"));
                        durations.put(900, fragment.getResources().getString(2131951714, "15"));
                        durations.put(1200, fragment.getResources().getString(2131951714, "20"));
                        durations.put(1500, fragment.getResources().getString(2131951714, "25"));
                        durations.put(1800, fragment.getResources().getString(2131951714, "30"));

                        Context context = fragment.getContext();
                        int themeResId = SettingsStore.themedContext(context);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity(), themeResId);

                        dialog.setTitle(2131951709);

                        // The stored snooze value is matched against these keys to find the
                        // preselected choice.
                        fragment.volume = alarm.snoozeDuration;

                        // Position of the current value among the choices
                        int i = 0;
                        // Walks the keys in order until one equals fragment.volume; for example,
                        // 900 stops at i = 6. With no match, i ends at 10, the number of entries.
                        Set set = durations.entrySet();
                        Iterator iter = set.iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            if (fragment.volume == ((Integer) entry.getKey())) {
                                break;
                            }
                            i += 1;
                        }

                        CharSequence[] values = (CharSequence[]) durations.values().toArray(new String[0]);
                        // The selection listener receives tag 1 and the same map that produced the
                        // labels. The confirm listener receives tag 0 and the view model through a
                        // weak reference.
                        SwitchableDialogClickListener listener = new SwitchableDialogClickListener(fragment, 1, durations);
                        dialog.setSingleChoiceItems(values, i, listener);

                        DismissDialogListener closeListener = new DismissDialogListener();
                        dialog.setNegativeButton(2131951852, closeListener);

                        WeakReference viewModelRef = new WeakReference<>(fragment.alarmDetailViewModel);
                        AlarmDialogClickListener saveListener = new AlarmDialogClickListener(fragment, 0, viewModelRef);
                        dialog.setPositiveButton(2131951853, saveListener);

                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                    }
                }
                return;
            }

            default: {
                // Every kind from 4 up lands here and inverts the row's switch state.
                ToggleSection.Row row = (ToggleSection.Row) target;
                SwitchCompat switchCompat = row.switchView;
                switchCompat.setChecked(!switchCompat.isChecked());
            }
        }
    }
}
