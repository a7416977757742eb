/*
 * Runs one call chosen by an int kind, using a stored target and one argument, each cast to the
 * type that kind expects. Most kinds forward straight to a method on the target. Kind 1 schedules
 * the view model's TimerExpiredTask for a given Calendar time and reports the outcome through a
 * MutableLiveData as an Event.
 */
package app.dispatch2;

import app.dispatch2.BaseListFragment;
import app.click.PlayerViewModel;
import app.click.TimerExpiredTask;
import app.data.Radio;
import app.playback.MediaControllerHolder;
import app.state.DefaultAppState;
import app.state.AppState;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;


import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import idu.com.radio.radyoturk.exception.SuccessException;

import java.util.Calendar;
import java.util.Map;

import app.util2.AppExecutors;
import app.util2.Event;

public final class ArgRunnable implements Runnable {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Arguments come as target, kind, argument, unlike ActionRunnable, which takes kind first.
     */
    public ArgRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((BaseListFragment) target).onSnackbarAction((Radio) argument);
                return;
            case 1:
                Calendar calendar = (Calendar) argument;
                PlayerViewModel playerViewModel = (PlayerViewModel) target;
                AppState timerController = playerViewModel.appState;
                MutableLiveData timerResult = playerViewModel.timerResult;
                DefaultAppState defaultController = (DefaultAppState) timerController;
                defaultController.getClass();
                try {
                    AppExecutors executors = AppExecutors.getInstance();
                    TimerExpiredTask task = defaultController.task;
                    // The delay is the gap from now to the chosen time: a calendar at 10:30:00
                    // checked at 10:00:00 gives 1,800,000 ms.
                    Long delay = Long.valueOf(calendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis());
                    AppExecutors.postDelayed(executors.getHandler(), task, delay);
                    // The end time is posted only after the task has been scheduled, so if
                    // scheduling throws, observers never see an end time.
                    defaultController.endTime.postValue(calendar);
                    // Success is reported at the end of this case as an Event wrapping a
                    // SuccessException; with no result LiveData the report is skipped.
                    if (timerResult == null) {
                        return;
                    }
                } catch (Exception e) {
                    // An ordinary exception is delivered to observers as an Event and not
                    // rethrown.
                    if (timerResult != null) {
                        timerResult.postValue(new Event<>(e));
                        return;
                    }
                    return;
                } catch (Throwable throwable) {
                    if (timerResult != null) {
                        timerResult.postValue(new Event<>(new SuccessException()));
                    }
                    throw throwable;
                }
                timerResult.postValue(new Event<>(new SuccessException()));
                return;
            case 2:
                ((BaseListFragment) target).restoreListState((Parcelable) argument);
                return;
            case 3:
                ((events.EventHandler) ((Map.Entry) target).getKey()).handle((events.Event) argument);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                Exception exception = (Exception) argument;
                // The player's own dispatcher tells its listeners about the audio codec error.
                dispatcher.audioCodecError(exception);
                return;
            default:
                ((MediaControllerHolder) target).playFromMediaId((String) argument);
                return;
        }
    }
}
