/*
 * Screen listing all alarms. onCreate builds the AlarmListAdapter with Glide bound to this
 * fragment and an empty list, and gets a fragment-scoped AlarmListViewModel plus the
 * activity-scoped ObservableViewModel. onViewCreated attaches the adapter and observes the alarm
 * list and errors for the view's lifetime. As the adapter's AlarmActionListener, it confirms
 * deletes with a dialog, publishes deleted ids on the shared longData, and toggles alarms through
 * AlarmToggleTask on BackgroundExecutor.
 */
package idu.com.radio.radyoturk.alarm;

import app.alarm.listeners.AlarmListViewModel;
import alarms.AlarmPreferences;
import alarms.AlarmStore;
import app.alarm.listeners.ObservableViewModel;

import app.browse.SwitchObserver;

import app.list.ConfirmDialogListener;
import app.list.DismissDialogListener;
import app.list.StateObserver;

import com.bumptech.glide.Glide;

import concurrent.BackgroundExecutor;

import app.data.Alarm;

import app.alarm.AppHelpers;

import host.ToolbarHost;

import app.dispatch2.FragmentObserver;

import app.playback.AlarmRepository;
import app.playback.AlarmToggleTask;

import app.util2.SettingsStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class AlarmListFragment extends Fragment implements AlarmListAdapter.AlarmActionListener {

    public ListView alarmListView;
    public View emptyView;
    public AlarmListAdapter alarmAdapter;
    public AlarmListListener listener;
    public AlarmListViewModel alarmListViewModel;
    /**
     * Activity-scoped; it is the same instance as AlarmDetailFragment.sharedViewModel when both
     * fragments run in one activity.
     */
    public ObservableViewModel alarmViewModel;
    public AppHelpers helper;
    public AlarmStore alarmStore;
    public AlarmPreferences prefStore;
    /** alarmListViewModel, alarmStore and prefStore under the names the list's error observer uses. */
    public AlarmListViewModel viewModel;
    public AlarmStore exactAlarmPermission;
    public AlarmPreferences fullScreenIntentPermission;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AlarmListListener) {
            this.listener = (AlarmListListener) activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        helper = new AppHelpers(19);
        alarmStore = new AlarmStore(requireActivity());
        prefStore = new AlarmPreferences(requireActivity());
        exactAlarmPermission = alarmStore;
        fullScreenIntentPermission = prefStore;
        // Built in onCreate rather than onCreateView, so it outlives view recreation until
        // onDestroy. Glide.with(this) ties its image requests to this fragment's lifecycle.
        alarmAdapter =
                new AlarmListAdapter(
                        Glide.with(AlarmListFragment.this),
                        requireContext(),
                        AlarmListFragment.this,
                        new ArrayList<Alarm>());

        alarmListViewModel = new ViewModelProvider(this).get(AlarmListViewModel.class);
        viewModel = alarmListViewModel;
        alarmViewModel = new ViewModelProvider(requireActivity()).get(ObservableViewModel.class);

        // Observed with the fragment as owner, so it stays registered across view recreation.
        alarmViewModel.boolData.observe(
                this,
                new StateObserver(3, this));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558478, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (alarmListView != null) {
            // Detaching the adapter lets the old ListView go while the adapter itself lives on
            // until onDestroy.
            alarmListView.setAdapter(null);
            alarmListView = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (alarmAdapter != null) {
            // clear() empties the list the adapter was constructed with, then the reference is
            // dropped.
            alarmAdapter.clear();
            alarmAdapter = null;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689473, menu);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id is handled. It publishes 0 on longData, which AlarmDetailFragment also
        // observes, and then notifies the host if one is attached.
        if(item.getItemId() == 2131361844) {
            alarmViewModel.longData.setValue(0L);
            if(listener != null) {
                listener.onAlarmDeleted();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(getActivity() != null && getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).setToolbarTitle(2131951928);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.emptyView = view.findViewById(2131362060);
        this.alarmListView = view.findViewById(2131362287);
        // The adapter from onCreate is reattached to each new ListView, so its rows need not be
        // rebuilt when the view is recreated.
        this.alarmListView.setAdapter(this.alarmAdapter);

        // Both observers use the view lifecycle owner, so they end with the view and a recreated
        // view does not leave a second active observer.
        this.alarmListViewModel.alarmsLive.observe(getViewLifecycleOwner(),
                new SwitchObserver(2, this));
        this.alarmListViewModel.errorLive.observe(getViewLifecycleOwner(),
                new FragmentObserver(4, this));
    }

    @Override
    public final void confirmDelete(Long id) {
        // No dialog appears when the fragment is detached, has no Application, or the id is 0 or
        // less (0 is what getItemId returns for a missing item). The id must be non-null because
        // it is unboxed for the comparison.
        if(getActivity() == null) return;
        if(getActivity().getApplication() == null) return;
        if(id <= 0) return;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), SettingsStore.getThemeResId(getActivity()))
                .setTitle(getResources().getText(2131951691));
        builder.setMessage(getResources().getText(2131951689));
        // The positive button gets this fragment and the id through ConfirmDialogListener. The
        // dialog is not cancelable, so one of the two buttons must be chosen.
        builder = builder.setPositiveButton(2131951692, new ConfirmDialogListener(this, 1, id))
                .setNegativeButton(2131951690, new DismissDialogListener(1));
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public final void deleteAlarm(Long id) {
        // LiveData.setValue must be called on the main thread. Every observer of longData,
        // including AlarmDetailFragment's in the same activity, receives this id.
        alarmViewModel.longData.setValue(id);
        if(listener != null) {
            listener.onDeleteHandled();
        }
    }

    @Override
    public final void setAlarmEnabled(Long id, boolean isChecked) {
        Alarm alarm;
        if(this.alarmListViewModel.alarmsLive != null) {
            this.alarmListViewModel.getRepository();
            LiveData<List<Alarm>> alarmsLive =
                    alarmListViewModel.alarmsLive;
            alarm = null;

            if(alarmsLive != null &&
                    alarmsLive.getValue() != null) {
                // Linear search with the first match winning; for example, id 5 in a list with ids
                // 3 and 5 selects the second alarm. Each alarm's id must be non-null since equals
                // is called on it. With no match, nothing is toggled.
                for(Alarm alarm1 : alarmsLive.getValue()) {
                    if(alarm1.id.equals(id)) {
                        alarm = alarm1;
                        break;
                    }
                }
            }

            if(alarm != null) {
                MutableLiveData<Alarm> selectedLive =
                        alarmListViewModel.selectedLive;
                // selectedLive is set before the task is queued, and the task receives the holder
                // rather than the Alarm itself.
                selectedLive.setValue(alarm);

                AlarmRepository repository = this.alarmListViewModel.getRepository();
                MutableLiveData<Exception> errorLive = alarmListViewModel.errorLive;
                if(selectedLive.getValue() != null) {
                    // The task gets the repository, selectedLive, the new checked state and
                    // errorLive, which onViewCreated observes with FragmentObserver.
                    BackgroundExecutor.execute(new AlarmToggleTask(
                            repository,
                            selectedLive,
                            isChecked,
                            errorLive));
                }
            }
        }
    }

    /**
     * Host callbacks: onAlarmDeleted follows the menu action that publishes 0, and onDeleteHandled
     * follows deleteAlarm.
     */
    public interface AlarmListListener {
        void onAlarmDeleted();

        void onDeleteHandled();
    }
}
