/*
 * Routes a view click by kind. Kind 0 queues a player command on the shared executor and collapses
 * the main screen's expanded layout. Kind 1 confirms the privacy choices and closes that screen,
 * and any other kind seeds the selected sound and opens the alarm's sound settings.
 */
package app.click;

import android.view.View;

import app.ads2.PrivacyOptionsActivity;
import app.alarm.listeners.AlarmSettingsViewModel;
import app.tasks.PlayerCommandTask;
import app.util2.AppExecutors;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;

/**
 * A unified click listener that dispatches to different target classes
 * based on the kind identifier.
 */
public final class SaveClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SaveClickListener(int kind, Object activity) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                PlayerViewModel playerViewModel = mainActivity.mainViewModel;
                if (playerViewModel != null) {
                    // PlayerCommandTask with kind 3 is queued on AppExecutors, and the collapse
                    // follows right away without waiting for the task.
                    AppExecutors.get().execute(new PlayerCommandTask(3, playerViewModel));
                    if(mainActivity.expandableLayout.isExpanded()) mainActivity.expandableLayout.transitionToState(mainActivity.expandableLayout.collapsedState);
                    return;
                }
                return;
            case 1:
                int noFlags = PrivacyOptionsActivity.NO_FLAGS;
                PrivacyOptionsActivity privacyOptionsActivity = (PrivacyOptionsActivity) target;
                // Choices are confirmed before finish(), while the activity still exists.
                privacyOptionsActivity.confirmChoices();
                privacyOptionsActivity.finish();
                return;
            default:
                AlarmDetailFragment alarmDetailFragment = (AlarmDetailFragment) target;
                // Without a listener the click does nothing, since the sound settings are opened
                // through it.
                if (alarmDetailFragment.listener != null) {
                    AlarmSettingsViewModel alarmSettingsViewModel = alarmDetailFragment.settingsViewModel;
                    // Seeds the selected sound with the alarm's ringtone URI, or with an empty
                    // string when the alarm or its URI has not loaded, before the settings are
                    // shown.
                    alarmSettingsViewModel.selectedSound.setValue((alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue() == null || alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().ringtoneUri == null) ? "" : alarmDetailFragment.alarmDetailViewModel.alarmLive.getValue().ringtoneUri);
                    alarmDetailFragment.listener.showSoundSettings();
                    return;
                }
                return;
        }
    }
}
