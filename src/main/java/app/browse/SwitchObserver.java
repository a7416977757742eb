/*
 * An observer that forwards each LiveData value to one of several targets, chosen by the type
 * given at construction; the target has to be of the class that type casts to. Type 0 handles a
 * province list for LocationFragment, type 1 an alarm for the label of an AlarmInstanceActivity,
 * and type 2 an alarm list for AlarmListFragment. Every other type treats the value as an
 * exception and sets a loading flag on a LoadingViewModel.
 */
package app.browse;

import androidx.lifecycle.Observer;

import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.alarm.AlarmListAdapter;
import idu.com.radio.radyoturk.alarm.AlarmListFragment;

import app.data.Alarm;

import app.dispatch3.PositiveAction;

import loading.LoadingViewModel;

import java.util.ArrayList;
import java.util.List;

// Routes a LiveData update to one of several targets, chosen by type
public final class SwitchObserver implements Observer {
    public final int type;
    public final Object target;

    public SwitchObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object result) {
        switch (this.type) {
            case 0: {
                List list = (List) result;
                LocationFragment fragment = (LocationFragment) this.target;
                // While the base radio adapter is showing, its saved list state is dropped.
                if (fragment.adapter == fragment.getActiveAdapter()) {
                    fragment.listState = null;
                }
                if (list != null) {
                    // The country list position is captured before the province adapter may
                    // replace it.
                    if (fragment.getActiveAdapter() == fragment.countryAdapter && fragment.countryAdapter.getItemCount() > 0) {
                        fragment.savedCountries = fragment.saveListState();
                    }
                    // An empty province list loads the selected country's radios through
                    // loadCountries instead.
                    if (list.size() == 0) {
                        ((LocationViewModel) fragment.viewModel).loadCountries();
                    } else {
                        // The province adapter becomes active, and a PositiveAction for the
                        // fragment is handed to submitList along with the list.
                        fragment.setAdapterSafely(fragment.provinceAdapter);
                        fragment.provinceAdapter.submitList(list, new PositiveAction(5, fragment));
                    }
                }
                return;
            }
            case 1: {
                Alarm alarm = (Alarm) result;
                int labelId = AlarmInstanceActivity.labelId;
                AlarmInstanceActivity activity = (AlarmInstanceActivity) this.target;
                if (alarm != null) {
                    String name = alarm.name;
                    // The name falls back from the alarm's own name to the record's artist, then
                    // to the radio name, each step only when the previous value is null or blank;
                    // if all are missing, the label is an empty string.
                    if ((name == null || name.trim().isEmpty()) && alarm.getRecord() != null) {
                        name = alarm.getRecord().artist;
                    }
                    if ((name == null || name.trim().isEmpty()) && alarm.getRadio() != null) {
                        name = alarm.getRadio().name;
                    }
                    activity.setLabel(activity.labelView, name == null ? "" : name);
                }
                return;
            }
            case 2: {
                List list = (List) result;
                AlarmListFragment fragment = (AlarmListFragment) this.target;
                if (list != null) {
                    AlarmListAdapter adapter = fragment.alarmAdapter;
                    // Copied into a new ArrayList before it is given to the adapter.
                    ArrayList items = new ArrayList<>(list);
                    // Change notifications are paused so clear and addAll do not each refresh the
                    // list; one notifyDataSetChanged follows, and then notifications are turned
                    // back on.
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(items);
                    adapter.notifyDataSetChanged();
                    adapter.setNotifyOnChange(true);
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so the empty view shows for a null or
                // empty list and hides otherwise.
                fragment.emptyView.setVisibility(list != null && list.size() != 0 ? 8 : 0);
                return;
            }
            default: {
                // Loading is set to true when an exception is present and to false when the value
                // is null.
                Exception e = (Exception) result;
                ((LoadingViewModel) this.target).loading.setValue(e != null);
                return;
            }
        }
    }
}
