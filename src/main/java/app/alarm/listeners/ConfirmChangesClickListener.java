/*
 * Handles the confirm button of a dialog. When the weakly held edit view model has an alarm and
 * its savingLive flag is true, it queues a RepositoryTask of kind 7 with the alarm LiveData on the
 * background executor, then clears the flag. After that the dialog is dismissed, and the weakly
 * held detail listener, if still present, gets onTimeSet whether or not a save was queued.
 */
package app.alarm.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import background.BackgroundExecutor;
import app.dispatch.RepositoryTask;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment.AlarmDetailListener;
import app.playback.AlarmRepository;

import java.lang.ref.WeakReference;

public final class ConfirmChangesClickListener implements DialogInterface.OnClickListener {
    public final WeakReference viewModelRef;
    public final WeakReference listenerRef;

    public ConfirmChangesClickListener(WeakReference viewModelRef, WeakReference listenerRef) {
        this.viewModelRef = viewModelRef;
        this.listenerRef = listenerRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.viewModelRef.get() != null) {
            AlarmEditViewModel alarmEditViewModel = (AlarmEditViewModel) this.viewModelRef.get();
            // A null or false savingLive skips the save, so a second press after the flag is
            // cleared queues nothing.
            if (alarmEditViewModel.alarmLive.getValue() != null && alarmEditViewModel.savingLive.getValue() != null && ((Boolean) alarmEditViewModel.savingLive.getValue()).booleanValue()) {
                AlarmRepository repository = alarmEditViewModel.getRepository();
                LiveData liveData = alarmEditViewModel.alarmLive;
                repository.getClass();
                if (liveData.getValue() != null) {
                    // The task is given the LiveData object itself and runs off the main thread
                    // through BackgroundExecutor.
                    BackgroundExecutor.execute(new RepositoryTask(repository, 7, liveData));
                }
                // LiveData.setValue must run on the main thread, where dialog clicks arrive.
                alarmEditViewModel.savingLive.setValue(Boolean.FALSE);
            }
        }
        dialog.dismiss();
        if (this.listenerRef.get() != null) {
            ((AlarmDetailListener) this.listenerRef.get()).onTimeSet();
        }
    }
}
