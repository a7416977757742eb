/*
 * Sleep timer state shared by the player view models. task is built with this state so that, when
 * it fires, it can clear endTime and run callback.
 */
package app.state;

import androidx.lifecycle.MutableLiveData;

import app.click.TimerExpiredTask;

import java.util.Calendar;

/**
 * The sleep timer: its end time (null while no timer runs) and the task scheduled on the main
 * handler for that time. When it fires, the end time is cleared and the callback runs.
 */
public final class DefaultAppState implements AppState {
    /**
     * LiveData, so screens redraw when a timer is set or cleared.
     */
    public final MutableLiveData<Calendar> endTime = new MutableLiveData<>();
    public final TimerExpiredTask task = new TimerExpiredTask(this);
    /** Run when the timer expires, e.g. to stop playback; null when nobody listens. */
    public Runnable callback;
}
