/*
 * Shows a ringing alarm over the lock screen with dismiss, snooze, snooze-length and hold buttons.
 * The alarm id arrives as an intent extra. onNewIntent loads that alarm on the BackgroundExecutor
 * into the LoadingViewModel's live data, unless it is already shown, and a SwitchObserver watches
 * that live data. Pressing the hold button resets holdCounter and runs holdRunnable; releasing it
 * cancels that runnable and may show a hint, depending on the counter. Text changes fade the old
 * text out before the new text is applied. The screen finishes when a
 * RadioPlayerService.NotificationEvent is posted while it is started, and the back key does
 * nothing.
 */
package idu.com.radio.radyoturk.alarm;

import tasks.HintRunnable;

import app.ads.ConsentTask;

import app.click.ActionClickListener;
import app.click.DismissDialogListener2;

import app.browse.SwitchObserver;

import app.billing.DeferredAction;

import app.dispatch.RepositoryTask;

import app.alarm.listeners.AlphaFadeListener;
import app.alarm.listeners.LoadingViewModel;
import app.alarm.listeners.MapValueClickListener;

import dialogs.AlarmTypeSelectListener;

import app.data.Alarm;

import app.playback.AlarmLoadTask;
import app.playback.AlarmRepository;

import executor.BackgroundExecutor;

import ui.ButtonClickListener;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen view of a ringing alarm that lets the user dismiss or snooze it.
 */
public class AlarmInstanceActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public static final int stateFlag = 0;
    public static final int labelId = 0;
    public TextView timeView;
    public TextView dateView;
    public TextView hintView;

    public MaterialButton holdButton;

    /**
     * The same views under the names the alarm helpers use: the alarm's label goes to the date
     * line, the hold countdown to the time line, and the countdown is posted on the hold button.
     */
    public TextView labelView;
    public TextView countdownText;
    public View handler;

    /**
     * Assigned in onCreate before the first intent is handled; onNewIntent and the snooze dialog
     * both read it, so they depend on onCreate having run.
     */
    public LoadingViewModel alarmViewModel;

    /**
     * Both runnables are created on first use and then reused, so the removeCallbacks calls target
     * the same instances that were queued.
     */
    public ConsentTask holdRunnable;
    public HintRunnable hintRunnable;

    /**
     * Reset to 4 on each press and not lowered anywhere in this class. Its value at release
     * decides whether the hint runs (above 0) and whether the label also fades in (2 or more).
     */
    public int holdCounter;
    /**
     * Holds a durationMap key, e.g. 300 for the "5" row, seeded from the alarm's snoozeDuration
     * each time the dialog opens.
     */
    public int selectedDuration;

    public final ActionClickListener dismissClickListener = new ActionClickListener(this, 3);

    public final ButtonClickListener snoozeClickListener = new ButtonClickListener(3,
            this);

    public final View.OnClickListener durationClickListener = new ChoiceClickListener();

    /**
     * Opens the snooze time dialog; its list and positive button reach this screen through
     * activity.
     */
    public final class ChoiceClickListener implements View.OnClickListener {
        public final AlarmInstanceActivity activity = AlarmInstanceActivity.this;

        @Override
        public final void onClick(View v) {
            AlarmInstanceActivity activity = AlarmInstanceActivity.this;
            Alarm alarm = activity.alarmViewModel.alarmLive.getValue();
            // Until an alarm has loaded, the click does nothing.
            if (alarm != null) {

                // LinkedHashMap keeps insertion order, so the dialog rows and checkedIndex follow
                // the order of these puts.
                LinkedHashMap<Integer, String> durationMap = new LinkedHashMap<>();
                durationMap.put(60, activity.getResources().getString(2131951713, String.valueOf("1")));
                durationMap.put(120, activity.getResources().getString(2131951714, String.valueOf("2")));
                durationMap.put(180, activity.getResources().getString(2131951714, String.valueOf("3")));
                durationMap.put(240, activity.getResources().getString(2131951714, String.valueOf("4")));
                durationMap.put(300, activity.getResources().getString(2131951714, String.valueOf("5")));
                durationMap.put(600, activity.getResources().getString(2131951714, String.valueOf("10")));
                durationMap.put(900, activity.getResources().getString(2131951714, String.valueOf("15")));
                durationMap.put(1200, activity.getResources().getString(2131951714, String.valueOf("20")));
                durationMap.put(1500, activity.getResources().getString(2131951714, String.valueOf("25")));
                durationMap.put(1800, activity.getResources().getString(2131951714, String.valueOf("30")));

                AlertDialog.Builder builder = new AlertDialog.Builder(activity, SettingsStore.getThemeResId(activity));
                builder.setTitle(2131951709);

                activity.selectedDuration = alarm.snoozeDuration;
                CharSequence[] items = durationMap.values().toArray(new String[0]);

                // checkedIndex counts the entries before the one whose key equals the current
                // duration, e.g. 300 gives 4; a duration missing from the map gives 10, which
                // matches no row.
                int checkedIndex = 0;

                for (Map.Entry<Integer, String> entry : durationMap.entrySet()) {
                    int key = entry.getKey();
                    if (activity.selectedDuration == key) {
                        break;
                    }
                    checkedIndex = checkedIndex + 1;
                }

                MapValueClickListener onItemClickListener = new MapValueClickListener(this, 1, durationMap);
                builder.setSingleChoiceItems(items, checkedIndex, onItemClickListener);
                builder.setNegativeButton(2131951852, new DismissDialogListener2(3));
                builder.setPositiveButton(2131951853, new AlarmTypeSelectListener(4, this));

                final AlertDialog dialog = builder.create();

                dialog.show();
            }
        }
    };

    public final View.OnTouchListener holdTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // On press, any queued hint on timeView is cancelled and the counter restarts at 4
            // before holdRunnable runs once right away.
            if (event != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hintRunnable != null) {
                        timeView.removeCallbacks(hintRunnable);
                    }
                    if (holdRunnable == null) {
                        holdRunnable = new ConsentTask(9,
                                AlarmInstanceActivity.this);
                    }
                    holdCounter = 4;
                    holdRunnable.run();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release, queued runs of holdRunnable on holdButton are dropped, so none
                    // follows the release.
                    if (holdRunnable != null) {
                        holdButton.removeCallbacks(holdRunnable);
                    }
                    if (holdCounter > 0) {
                        if (hintRunnable == null) {
                            hintRunnable = new HintRunnable(2,
                                    AlarmInstanceActivity.this);
                        }
                        hintRunnable.run();
                        // The label fades in over 1000 ms only if it is not already showing that
                        // text visibly; a RepositoryTask on the hint view is posted 2000 ms later.
                        if (holdCounter >= 2) {
                            final String label = getResources().getString(2131951724);
                            final TextView view = hintView;
                            if (!view.getText().toString().equalsIgnoreCase(label)
                                    || view.getAlpha() == 0) {
                                view.setText(label);
                                animateAlpha(view, 0, 1, 1000);

                                view.postDelayed(new RepositoryTask(AlarmInstanceActivity.this,
                                        6, hintView), 2_000);
                            }
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        }
    };

    /**
     * Animates from one alpha value to another over duration ms, passing each frame to an
     * AlphaFadeListener bound to the view.
     */
    public static void animateAlpha(final TextView view, float from, float to, int duration) {
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.setDuration(duration);
        anim.addUpdateListener(new AlphaFadeListener(view));
        anim.start();
    }

    public final void setTextAnimated(final TextView view, final String text) {
        // The target text is stored as the tag first, so the latest request is recorded even while
        // a fade is running.
        view.setTag(text);
        // Text that already matches, ignoring case, causes no animation. Otherwise the view fades
        // out in 425 ms, and a DeferredAction is posted at 475 ms, 50 ms after the fade ends.
        if (!view.getText().toString().equalsIgnoreCase(text)) {
            animateAlpha(view, 1, 0, 425);

            view.postDelayed(new DeferredAction(this,
                    view, text, 1), 475);
        }
    }

    /**
     * setTextAnimated under the names the alarm helpers use.
     */
    public final void setLabel(final TextView view, final String text) {
        setTextAnimated(view, text);
    }

    public final void updateText(final TextView view, final String text) {
        setTextAnimated(view, text);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        Configuration updatedConfig = LocaleHelper.applyLocale(this, configuration);
        super.applyOverrideConfiguration(updatedConfig);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrappedContext = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
        applyOverrideConfiguration(wrappedContext.getResources().getConfiguration());
    }

    /**
     * Super is never called, so the default back handling cannot finish this screen.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {
        // Don't allow back to dismiss this alarm.
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onCreate(Bundle savedState) {
        // The theme is applied before super.onCreate so the inflated layout uses it.
        SettingsStore.applyTheme(this, 2132017529);

        // Show over the keyguard, turn the screen on and keep it on
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Immersive full-screen mode with the navigation bar hidden
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The broadcast is sent only below API 31; from that level, apps are generally no longer
        // allowed to send it.
        if (Build.VERSION.SDK_INT < 31) {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }

        super.onCreate(savedState);
        setContentView(2131558429);

        timeView = findViewById(R.id.hand_time_text);
        dateView = findViewById(R.id.hand_date_text);
        hintView = findViewById(R.id.hold_hint_text);

        MaterialButton dismissButton = findViewById(R.id.dismiss_button);
        MaterialButton snoozeButton = findViewById(R.id.snooze_button);
        MaterialButton durationButton = findViewById(R.id.snooze_duration_button);
        holdButton = findViewById(R.id.hold_button);
        labelView = dateView;
        countdownText = timeView;
        handler = holdButton;

        dismissButton.setOnClickListener(dismissClickListener);
        snoozeButton.setOnClickListener(snoozeClickListener);
        durationButton.setOnClickListener(durationClickListener);
        holdButton.setOnTouchListener(holdTouchListener);

        // alarmViewModel is set before the observer and onNewIntent run, because onNewIntent reads
        // it.
        ViewModelProvider provider = new ViewModelProvider(this);
        LoadingViewModel model = provider.get(LoadingViewModel.class);
        alarmViewModel = model;

        model.alarmLive.observe(this, new SwitchObserver(1,
                this));

        // The launch intent goes through onNewIntent, so the first launch and later deliveries
        // load the alarm the same way.
        Intent intent = getIntent();
        if (intent != null) {
            onNewIntent(intent);
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // A missing or non-positive id is ignored; an intent without the extra reads 0 and
            // loads nothing.
            long alarmId = intent.getLongExtra("alarmId", 0L);
            if (alarmId > 0L) {
                LoadingViewModel viewModel = this.alarmViewModel;
                Long id = alarmId;
                // Load the alarm unless it is already shown
                if (viewModel.alarmLive.getValue() == null || !viewModel.alarmLive.getValue().id.equals(id)) {
                    // The repository is created once per view model and reused for later loads.
                    if (viewModel.repository == null) {
                        viewModel.repository = new AlarmRepository(viewModel.getApplication());
                    }
                    AlarmRepository repository = viewModel.repository;
                    // The load runs off the main thread and is handed alarmLive, which the
                    // observer registered in onCreate watches.
                    BackgroundExecutor.execute(new AlarmLoadTask(repository, viewModel.alarmLive, id));
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Queued hint and hold runs are removed so they do not fire while paused; a runnable that
        // was never created has nothing to remove.
        if (hintRunnable != null) {
            timeView.removeCallbacks(hintRunnable);
        }

        if (holdRunnable != null) {
            holdButton.removeCallbacks(holdRunnable);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The hint runs again on each resume, after onPause removed any queued run.
        if (hintRunnable == null) {
            hintRunnable = new HintRunnable(2,
                    AlarmInstanceActivity.this);
        }
        hintRunnable.run();
    }

    @Override
    public final void onStart() {
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not received here.
        super.onStart();
        // Listen for alarm events
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen when the alarm interaction views are hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideAlarmInteractionViewsEvent(RadioPlayerService.NotificationEvent event) {
        // Delivered on the main thread, so finish runs there whichever thread posted the event.
        finish();
    }
}
