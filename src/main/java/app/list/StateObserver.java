/*
 * Observes live data for four screens and picks the reaction by kind. Kind 0 selects a page from a
 * numeric string id carried by an event. Kind 1 moves the location browser up one level on a true
 * event. Kind 2 closes the alarm activity through onBackPressed. Any other kind starts a
 * background refresh of the alarm list when the value is true. Kinds 0 and 1 act only while the
 * fragment's view is at least RESUMED, so events that arrive while it is paused or stopped are
 * dropped.
 */
package app.list;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Observer;
import app.alarm.listeners.AlarmListViewModel;
import app.browse.LocationFragment;
import app.browse.LocationViewModel;
import app.data.CompositeKey;
import app.playback.AlarmRepository;
import app.playback.RefreshTask;
import app.util2.Event;

import app.concurrent.BackgroundExecutor;

import idu.com.radio.radyoturk.alarm.AlarmActivity;
import idu.com.radio.radyoturk.alarm.AlarmListFragment;

public final class StateObserver implements Observer {
    /**
     * Values 0, 1 and 2 pick their own branches; every other value is the alarm-list refresh.
     */
    public final int kind;

    public StateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onChanged(Object data) {
        Event event;
        Object detail;
        switch (kind) {
            case 0:
                event = (Event) data;
                PageListFragment settingsFragment = (PageListFragment) target;
                LifecycleOwner deviceAdapter = settingsFragment.getViewLifecycleOwner();
                // getViewLifecycleOwner throws IllegalStateException when the fragment has no
                // view, so this observer must only be notified while the view exists.
                if (deviceAdapter.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    if (event != null) {
                        detail = event.getContent();
                        if (detail != null) {
                            String favid = (String) detail;
                            // An empty string is skipped; any other text must be a decimal long,
                            // or parseLong throws NumberFormatException. For example, "42" becomes
                            // 42L before it is decoded into a record id.
                            if (favid != null && !favid.isEmpty()) {
                                // select item
                                settingsFragment.notifyPageChanged(CompositeKey.decodeRecordId(Long.parseLong(favid)));
                            }
                        }
                    }
                }
                break;
            case 1:
                event = (Event) data;
                LocationFragment detailsFragment = (LocationFragment)target;
                deviceAdapter = detailsFragment.getViewLifecycleOwner();
                if (deviceAdapter.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    if (event != null) {
                        // This is an identity comparison, so it matches the Boolean.TRUE instance
                        // that autoboxing yields for true; false or null content does nothing.
                        if (event.getContent() == Boolean.TRUE) {
                            LocationViewModel locationViewModel = (LocationViewModel) detailsFragment.viewModel;

                            // The province is cleared before the country, so one event climbs only
                            // one level. With both ids set, the first event clears the province
                            // and reloads, and the next clears the country; with neither set,
                            // nothing happens.
                            if (locationViewModel.provinceId != null) {
                                // The live value is cleared before the id field is reset, and
                                // loadItems runs only after both.
                                locationViewModel.provinceLiveData.postValue(null);
                                locationViewModel.provinceId = null;
                                locationViewModel.loadItems();
                            } else if (locationViewModel.countryId != null) {
                                locationViewModel.countryLiveData.postValue(null);
                                locationViewModel.countryId = null;
                                locationViewModel.loadItems();
                            }
                        }
                    }
                }

                break;
            case 2:
                event = (Event) data;
                detail = (AlarmActivity)target;
               final int flags = AlarmActivity.flags;
                // The event itself must be non-null; any non-null content, of any type, closes the
                // activity.
                if (event.getContent() != null) {
                    ((AlarmActivity)detail).onBackPressed();
                }
                break;
            default:
                detail = (Boolean) data;
                AlarmListFragment alarmListFragment = (AlarmListFragment)target;
                // Null or false does nothing; only true triggers the refresh.
                if (detail != null && (boolean) detail) {
                    AlarmListViewModel alarmListViewModel = alarmListFragment.alarmListViewModel;
                    AlarmRepository repository = alarmListViewModel.getRepository();
                    // The refresh runs on the background executor rather than on the main thread
                    // that delivers observer calls.
                    BackgroundExecutor.execute(new RefreshTask(repository, alarmListViewModel.alarmsLive, 0));
                }
                break;
        }
    }
}
