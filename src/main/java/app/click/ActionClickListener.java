/*
 * Routes a view click to one of four activity actions, chosen by the kind passed at construction,
 * and casts the stored activity to the type that kind expects. Kind 0 hands a player task to the
 * shared executor when the application's feature is enabled and the view model reports a
 * connection, and otherwise shows a notice. Kind 1 opens the equalizer preferences screen, kind 2
 * sends an issue report or shows a message, and any other kind stops the alarm while playback
 * continues. Each kind must be paired with an activity of the matching class, or the cast throws
 * ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import app.api.IssueReportApi;
import androidx.appcompat.app.AppCompatActivity;
import app.notice.FeatureNotice;
import app.playback.RadioPlaybackViewModel;
import app.util2.ApiServiceFactory;
import app.util2.AppExecutors;
import app.util2.MessageHelper;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.PreferencesActivity;
import idu.com.radio.radyoturk.ReportIssueActivity;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.audio.EqualizerPreferencesActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value,
     * including negative ones, falls to the alarm branch.
     */
    public final int kind;
    /**
     * Held strongly for the listener's lifetime, and its runtime class must match the kind.
     */
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCompatActivity activityDispatcher = this.target;
        switch (kind) {
            case 0:
                int stateFlag = MainActivity.stateFlag;
                MainActivity mainActivity = (MainActivity) activityDispatcher;
                if (((MainApplication) mainActivity.getApplication()).isFeatureEnabled()) {
                    PlayerViewModel playerViewModel = mainActivity.mainViewModel;
                    // A null value from a LiveData that has not emitted yet counts the same as
                    // false here, so nothing is queued until a connection is reported.
                    if (playerViewModel != null && playerViewModel.isConnected.getValue() == Boolean.TRUE) {
                        // The ad-loading flag picks the task: a PlayerRequestTask with kind 0
                        // while it is TRUE, otherwise a PlayerUpdateTask with kind 1, and both are
                        // handed to AppExecutors.
                        if (playerViewModel.isAdLoading.getValue() == Boolean.TRUE) {
                            AppExecutors.get().execute(new PlayerRequestTask(0, playerViewModel));
                            return;
                        } else {
                            AppExecutors.get().execute(new PlayerUpdateTask(playerViewModel, 1));
                            return;
                        }
                    }
                    return;
                }
                // Reached only when the application reports the feature as disabled, and the
                // notice is shown with a null second argument.
                FeatureNotice.show(mainActivity, null);
                return;
            case 1:
                int requestCode = PreferencesActivity.DEFAULT_REQUEST_CODE;
                PreferencesActivity preferencesActivity = (PreferencesActivity) activityDispatcher;
                preferencesActivity.getClass();
                preferencesActivity.startActivity(new Intent(preferencesActivity, EqualizerPreferencesActivity.class));
                return;
            case 2:
                ReportIssueActivity reportIssueActivity = (ReportIssueActivity) activityDispatcher;
                // Messages of three characters or fewer are rejected. For example "ok!" (length 3)
                // shows the message resource, while "okay" (length 4) is sent.
                if (reportIssueActivity.messageInput.getText().length() > 3) {
                    String message = reportIssueActivity.messageInput.getText().toString();
                    // The report carries the id of the playback view model's current item, and the
                    // activity itself is passed to enqueue to receive the asynchronous result.
                    ApiServiceFactory.createApiService(reportIssueActivity.getApplication()).create(IssueReportApi.class)
                            .sendReport(RadioPlaybackViewModel.getInstance(reportIssueActivity.getApplication()).currentItem.id, message)
                            .enqueue(reportIssueActivity);
                    return;
                }
                MessageHelper.show(MessageHelper.from(reportIssueActivity), 2131951686);
                return;
            default:
                int alarmStateFlag = AlarmInstanceActivity.stateFlag;
                AlarmInstanceActivity alarmInstanceActivity = (AlarmInstanceActivity) activityDispatcher;
                alarmInstanceActivity.getClass();
                // The service is started with an action string it handles, and the activity
                // finishes right after, without waiting for the service.
                alarmInstanceActivity.startService(RadioPlayerService.createIntent(alarmInstanceActivity, "idu.com.radio.radyoturk.service.radioplayerservice.action.stopAlarmContinuePlaying"));
                alarmInstanceActivity.finish();
        }
    }
}
