package app.dispatch;

import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.Alarm;
import app.playback.AlarmRepository;
import app.playback.RecordRepository;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.exception.BaseCustomException;

/**
 * Runnable whose target and argument types depend on kind: 6 fades out the ringing-alarm screen's
 * hint text (target the AlarmInstanceActivity, argument the TextView), 7 saves the alarm held by
 * a LiveData and schedules it again (target the AlarmRepository, argument the LiveData), 8 loads
 * every recording into the all-recordings list (target the RecordRepository, argument its LiveData).
 */
public final class RepositoryTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public RepositoryTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                AlarmInstanceActivity.animateAlpha((TextView) arg, 1, 0, 1000);
                return;
            case 7:
                try {
                    ((AlarmRepository) target).saveAlarm((Alarm) ((LiveData) arg).getValue(), true);
                } catch (BaseCustomException ignored) {
                    // Saving on the way out of the editor has no screen left to report to.
                }
                return;
            case 8:
                ((MutableLiveData) arg).postValue(((RecordRepository) target).loadRecordsSorted());
                return;
        }
    }
}
