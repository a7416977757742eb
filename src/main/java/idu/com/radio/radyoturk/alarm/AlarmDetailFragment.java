/*
 * Edit screen for one alarm. onCreate gets a fragment-scoped AlarmEditViewModel and three
 * activity-scoped models (settings, picker and shared), and observes their LiveData for the
 * fragment's whole lifetime. onViewCreated looks up the row views, attaches the click listeners
 * and observes the alarm, two values mapped from it, and errors, all tied to the view's lifetime.
 * The unsaved flag savingLive drives two things: the save menu item queues an AlarmUpdateTask on
 * BackgroundExecutor, and onBackPressed shows a confirm dialog instead of leaving. Several public
 * fields hold the same object under a second name.
 */
package idu.com.radio.radyoturk.alarm;

import app.alarm.listeners.AlarmDurationMapper;
import app.alarm.listeners.AlarmEditViewModel;
import app.alarm.listeners.AlarmFormObserver;
import app.alarm.listeners.AlarmOptionsClickListener;
import app.alarm.listeners.AlarmPickerClickListener;
import alarms.AlarmPreferences;
import app.alarm.listeners.AlarmResultObserver;
import alarms.AlarmSettingsViewModel;
import alarms.AlarmStore;
import app.alarm.listeners.AlarmTimestampMapper;
import app.alarm.listeners.ConfirmChangesClickListener;
import app.alarm.listeners.ObservableViewModel;

import app.dispatch2.MultiStateObserver;
import app.list.LiveDataObserver;

import app.click.ClickActionListener;
import app.click.MultiActionClickListener2;
import app.click.PickerClickListener;
import app.click.SaveClickListener;
import app.click.ShareClickListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import concurrent.BackgroundExecutor;

import app.data.Alarm;

import app.alarm.AppHelpers;

import host.ConfirmExitHandler;
import host.ToolbarHost;

import app.image.AlarmImageHelper;

import observers.ChangeObserver;
import app.dispatch2.FragmentObserver;
import app.dispatch2.TaggedObserver;

import pickers.PickerViewModel;

import app.rating.DismissListener;

import app.playback.AlarmRepository;

import app.util2.SettingsStore;

import tasks.AlarmUpdateTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

/**
 * Implements ConfirmExitHandler through onBackPressed, which returns true when it has taken the
 * back press itself and false when the caller should proceed normally.
 */
public class AlarmDetailFragment extends Fragment implements ConfirmExitHandler {

    public TextView timeText, amPmText, labelText, repeatText, soundText, vibrateText;
    public TextView snoozeText, dateText, dayMondayText, dayTuesdayText, dayWednesdayText;
    public TextView dayThursdayText, dayFridayText, daySaturdayText, daySundayText;

    public int volume, snoozeMinutes;
    public AppCompatImageView alarmImage;

    /**
     * Scoped to this fragment by ViewModelProvider(this), so it is not the instance other
     * fragments of the activity get. It holds alarmLive, savingLive and errorLive, which the menu,
     * back handling and onViewCreated all read.
     */
    public AlarmEditViewModel alarmDetailViewModel;
    /** alarmDetailViewModel and alarmSettingsViewModel under the names the alarm observers use. */
    public AlarmEditViewModel alarmViewModel, alarmEditViewModel;
    /**
     * Same reference as alarmSettingsViewModel, assigned in onCreate.
     */
    public AlarmSettingsViewModel settingsViewModel;
    /**
     * Set in onAttach only when the activity implements AlarmDetailListener and cleared in
     * onDetach, so it can be null at any other time.
     */
    public AlarmDetailListener listener;
    public AlarmStore alarmStore;
    public AlarmPreferences prefStore;
    public AlarmImageHelper imageLoader;
    /**
     * Activity-scoped. AlarmListFragment also gets ObservableViewModel from its activity, so when
     * both fragments run in the same activity they share one instance.
     */
    public ObservableViewModel sharedViewModel;
    public AlarmSettingsViewModel alarmSettingsViewModel;
    public AppHelpers helper;
    /** repeatText, imageLoader and alarmImage under the names the station preview observer uses. */
    public TextView labelView;
    public AlarmImageHelper imageHelper;
    public AppCompatImageView stationImageView;

    /**
     * These listeners exist from construction, before onCreate and before any view. They receive
     * this fragment and are attached to buttons only in onViewCreated.
     */
    public final AlarmOptionsClickListener onTimeClick = new AlarmOptionsClickListener(this, 1);
    public final AlarmPickerClickListener onAmPmClick = new AlarmPickerClickListener(this, 1);
    public final PickerClickListener onLabelClick = new PickerClickListener(3, this);
    public final ShareClickListener onDayClick = new ShareClickListener(4, this);
    public final SaveClickListener onRepeatClick = new SaveClickListener(2, this);
    public final AlarmOptionsClickListener onSoundClick = new AlarmOptionsClickListener(this, 0);
    public final AlarmPickerClickListener onVibrateClick = new AlarmPickerClickListener(this, 0);
    public final ClickActionListener onSnoozeClick = new ClickActionListener(2, this);
    public final MultiActionClickListener2 onDateClick = new MultiActionClickListener2(3, this);

    /**
     * Callbacks the host activity implements. This class invokes none of them directly; it only
     * passes the listener to ConfirmChangesClickListener through a weak reference.
     */
    public interface AlarmDetailListener {

        void onEditAlarm();

        void onTimeSet();

        void onRepeatChanged();

        void onDeleteAlarm();

        /** Opens the sound settings screen, which the host shows from onRepeatChanged. */
        default void showSoundSettings() {
            onRepeatChanged();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The instanceof test means a host that does not implement the interface leaves listener
        // null instead of causing a ClassCastException.
        if (activity instanceof AlarmDetailListener) {
            this.listener = (AlarmDetailListener) activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);

        helper = new AppHelpers(19);
        // imageHelper on the next line is the same object, not a second helper.
        imageLoader = AlarmImageHelper.getInstance(requireContext());
        imageHelper = imageLoader;

        alarmStore = new AlarmStore(requireActivity());
        prefStore = new AlarmPreferences(requireActivity());
        // Must be assigned before onBackPressed, onOptionsItemSelected or onViewCreated run, since
        // all of them dereference it. The two aliases below copy the same reference.
        alarmDetailViewModel = new ViewModelProvider(this).get(AlarmEditViewModel.class);
        alarmViewModel = alarmDetailViewModel;
        alarmEditViewModel = alarmDetailViewModel;

        // Initialize the ViewModel using the ViewModelProvider
        alarmSettingsViewModel = new ViewModelProvider(requireActivity()).get(AlarmSettingsViewModel.class);
        settingsViewModel = alarmSettingsViewModel;
        // mRingtonesViewModel stays local; after onCreate, only the observer registered on its
        // selectionLive keeps this fragment involved with it.
        PickerViewModel mRingtonesViewModel = new ViewModelProvider(requireActivity()).get(PickerViewModel.class);
        // Its longData is the holder AlarmListFragment writes when deleting. The four observers
        // below use the fragment, not the view, as lifecycle owner, so they stay registered until
        // the fragment is destroyed, across view recreation.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ObservableViewModel.class);

        (alarmSettingsViewModel.primaryLive).observe(this,
                new AlarmFormObserver(this, 1));

        (alarmSettingsViewModel.secondaryLive).observe(this,
                new TaggedObserver(3, this));

        (mRingtonesViewModel.selectionLive).observe(this,
                new ChangeObserver(6, this));

        (sharedViewModel.longData).observe(this,
                new LiveDataObserver(7, this));
    }

    /**
     * A null savingLive value counts as no unsaved changes and returns false. Boolean.TRUE returns
     * true and consumes the press. If the fragment has already lost its activity, it still returns
     * true but shows no dialog.
     */
    @Override
    public final boolean onBackPressed() {
        // Check if there are unsaved changes and prompt the user
        if (alarmDetailViewModel.savingLive.getValue() != null && alarmDetailViewModel.savingLive.getValue()) {
            // The dialog's positive button gets the listener and view model only through weak
            // references, so the dialog holds neither strongly.
            WeakReference<AlarmDetailListener> listenerReference = new WeakReference<>(listener);
            // This local shadows the field of the same name, which is why the lines below write
            // this.alarmDetailViewModel to reach the view model itself.
            WeakReference<AlarmEditViewModel> alarmDetailViewModel = new WeakReference<>(this.alarmDetailViewModel);

            if (getActivity() != null && this.alarmDetailViewModel.savingLive.getValue() != null && this.alarmDetailViewModel.savingLive.getValue()) {
                // The dialog is themed with SettingsStore.getThemeResId for the current activity;
                // the title, message and both button labels are string resources.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), SettingsStore.getThemeResId(getActivity()))
                        .setTitle(getResources().getText(2131951700));
                builder.setMessage(getResources().getText(2131951698));
                builder = builder.setPositiveButton(2131951701, new ConfirmChangesClickListener(alarmDetailViewModel, listenerReference))
                        .setNegativeButton(2131951699, new DismissListener(2));
                // Not cancelable: back and outside taps cannot dismiss it, so the user must choose
                // one of the two buttons.
                builder.setCancelable(false);
                builder.show();
            }
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(2131558477, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null; // Clear the reference to the listener to prevent memory leaks
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689472, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this one item id is handled; any other id returns false so it can be handled
        // elsewhere. When there is no alarm, or savingLive is not TRUE, the item is still consumed
        // but nothing is saved.
        if (item.getItemId() == 2131361847) {
            // Save the alarm changes if there are any
            if (alarmDetailViewModel.alarmLive.getValue() != null &&
                    alarmDetailViewModel.savingLive.getValue() != null &&
                    alarmDetailViewModel.savingLive.getValue()) {
                AlarmRepository repository = alarmDetailViewModel.getRepository();
                LiveData<Alarm> alarmLiveData = alarmDetailViewModel.alarmLive;
                MutableLiveData<Exception> errorLiveData = alarmDetailViewModel.errorLive;

                // Update the alarm in the repository
                if (alarmLiveData.getValue() != null) {
                    // The task receives the LiveData holders rather than the current Alarm.
                    // errorLive is the same holder that onViewCreated observes with
                    // AlarmResultObserver.
                    BackgroundExecutor.execute(new AlarmUpdateTask(repository, alarmLiveData, errorLiveData, 1));
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Requires the host to be an AppCompatActivity. onPause and onResume set two different
            // indicator drawables, so the one set in onResume is replaced whenever this fragment
            // pauses.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(2131231179);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning early when detached skips both the up indicator and the toolbar title.
        if (getActivity() == null) {
            return;
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(2131231186);
        }

        // Only a host implementing ToolbarHost gets the title; any other host keeps its own.
        if (getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).setToolbarTitle(2131951927); // Set toolbar title
        }
    }

    /**
     * Runs after onCreate, so alarmDetailViewModel and the click listener fields already exist
     * when they are used here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize and set up UI elements
        this.timeText = view.findViewById(2131362791); // Time text view
        this.amPmText = view.findViewById(2131362781); // AM/PM text view
        this.labelText = view.findViewById(2131362789); // Label text view
        this.repeatText = view.findViewById(2131362783); // Repeat text view
        this.soundText = view.findViewById(2131362785); // Sound text view
        this.vibrateText = view.findViewById(2131362795); // Vibrate text view
        this.snoozeText = view.findViewById(2131362793); // Snooze text view
        this.dateText = view.findViewById(2131362787); // Date text view
        // labelView aliases repeatText, not labelText.
        this.labelView = repeatText;
        AppCompatImageButton timeButton = view.findViewById(2131362209); // Time button
        AppCompatImageButton amPmButton = view.findViewById(2131362204); // AM/PM button
        AppCompatImageButton labelButton = view.findViewById(2131362208); // Label button
        AppCompatImageButton repeatButton = view.findViewById(2131362205); // Repeat button
        AppCompatImageButton soundButton = view.findViewById(2131362206); // Sound button
        this.alarmImage = view.findViewById(2131362257);
        // stationImageView aliases alarmImage.
        this.stationImageView = alarmImage;
        AppCompatImageButton vibrateButton = view.findViewById(2131362211); // Vibrate button
        AppCompatImageButton snoozeButton = view.findViewById(2131362210); // Snooze button
        AppCompatImageButton dateButton = view.findViewById(2131362207); // Date button
        this.dayMondayText = view.findViewById(2131362752); // Day Monday text view
        this.dayTuesdayText = view.findViewById(2131362759); // Day Tuesday text view
        this.dayWednesdayText = view.findViewById(2131362760); // Day Wednesday text view
        this.dayThursdayText = view.findViewById(2131362756); // Day Thursday text view
        this.dayFridayText = view.findViewById(2131362750); // Day Friday text view
        this.daySaturdayText = view.findViewById(2131362753); // Day Saturday text view
        this.daySundayText = view.findViewById(2131362754); // Day Sunday text view

        // Add click listeners to the buttons and day views
        timeButton.setOnClickListener(this.onTimeClick);
        amPmButton.setOnClickListener(this.onAmPmClick);
        labelButton.setOnClickListener(this.onLabelClick);
        repeatButton.setOnClickListener(this.onRepeatClick);
        soundButton.setOnClickListener(this.onSoundClick);
        vibrateButton.setOnClickListener(this.onVibrateClick);
        snoozeButton.setOnClickListener(this.onSnoozeClick);
        dateButton.setOnClickListener(this.onDateClick);
        // The same onDayClick instance is set on all seven day views; the View passed to onClick
        // is the only thing that differs between their clicks.
        this.dayMondayText.setOnClickListener(this.onDayClick);
        this.dayTuesdayText.setOnClickListener(this.onDayClick);
        this.dayWednesdayText.setOnClickListener(this.onDayClick);
        this.dayThursdayText.setOnClickListener(this.onDayClick);
        this.dayFridayText.setOnClickListener(this.onDayClick);
        this.daySaturdayText.setOnClickListener(this.onDayClick);
        this.daySundayText.setOnClickListener(this.onDayClick);
        // Observe changes in the alarm LiveData and update UI accordingly
        alarmDetailViewModel.alarmLive.observe(getViewLifecycleOwner(),
                new AlarmFormObserver(this, 0));

        // Derived values are mapped from the alarm LiveData
        AlarmDurationMapper durationMapper = new AlarmDurationMapper(alarmDetailViewModel);
        // Transformations.map returns a new LiveData that applies durationMapper to each alarm
        // value. It is active only while observed, here for the view's lifetime.
        LiveData durationLiveData = Transformations.map(alarmDetailViewModel.alarmLive, durationMapper);
        durationLiveData.observe(getViewLifecycleOwner(),
                new AlarmResultObserver(this, 0));

        AlarmTimestampMapper timestampMapper = new AlarmTimestampMapper(alarmDetailViewModel);
        // A separate map over the same alarmLive, so both mappers run on every alarm change while
        // the view exists.
        LiveData timestampLiveData = Transformations.map(alarmDetailViewModel.alarmLive, timestampMapper);
        timestampLiveData.observe(getViewLifecycleOwner(),
                new FragmentObserver(3, this));

        // errorLive is the same holder the save menu item passes to AlarmUpdateTask.
        alarmDetailViewModel.errorLive.observe(getViewLifecycleOwner(),
                new AlarmResultObserver(this, 1));
    }
}
