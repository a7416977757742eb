package tasks;

import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * The clock of the ringing-alarm screen (kind 2): shows the current time and date and runs again
 * every second on the time view, until a press on the hold button stops it.
 */
public final class HintRunnable implements Runnable {
    public final AlarmInstanceActivity activity;

    public HintRunnable(int kind, AlarmInstanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Date now = new Date();
        activity.setTextAnimated(activity.timeView, DateFormat.getTimeInstance(DateFormat.SHORT).format(now));
        activity.dateView.setText(DateFormat.getDateInstance(DateFormat.FULL).format(now));
        activity.timeView.postDelayed(this, 1000L);
    }
}
