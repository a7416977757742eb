/*
 * Posts null to endTime, so observers learn on the main thread that no timer runs. It then calls
 * the callback at once on the thread running this task.
 */
package app.click;

import app.state.DefaultAppState;

/**
 * Fires at the sleep timer's end time: the timer is over, and the state's callback is told.
 */
public final class TimerExpiredTask implements Runnable {
    public final DefaultAppState state;

    public TimerExpiredTask(DefaultAppState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.endTime.postValue(null);
        Runnable callback = state.callback;
        if (callback != null) callback.run();
    }
}
