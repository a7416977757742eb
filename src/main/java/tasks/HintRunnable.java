/*
 * Writes the current short-format time into the alarm screen's time view and reposts itself on
 * that view every second.
 */
package tasks;

import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * The clock of the ringing-alarm screen (kind 2): shows the current time and runs again every
 * second on the time view, until a press on the hold button takes the view for its countdown.
 */
public final class HintRunnable implements Runnable {
    public final AlarmInstanceActivity activity;

    public HintRunnable(int kind, AlarmInstanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setTextAnimated(activity.timeView, DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
        // The runnable keeps running until this same instance is removed from timeView's queue.
        activity.timeView.postDelayed(this, 1000L);
    }
}
