/*
 * Runs one deferred action picked by kind, casting the stored target and argument to the types
 * that action needs. Kind 0 reapplies a record to a page list fragment and serves as the snackbar
 * action built in ErrorResultObserver. Kind 1 runs a wrapped task and reports any exception it
 * throws. Kinds 2 to 4 forward a value to a player dispatcher, a handler or a request client, and
 * every other kind loads recently played records into live data.
 */
package app.list;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;

import app.data.Record;
import app.playback.RecordRepository;
import app.dispatch.ActivityCallback;

import app.tasks.TaskRunner.ErrorHandler;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import permissions.RequestClient;


import X4.t_2;

import idu.com.radio.radyoturk.alarm.AlarmActivity;

public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run; any value other than 0 to 4 reaches the default branch, which casts
     * the target to a repository.
     */
    public final int kind;

    /**
     * The order is target, kind, argument, unlike the observers in this package, which take kind
     * first; swapping the two objects makes the casts in run throw ClassCastException.
     */
    public ActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object detail = argument;
        final Object result =  target;
        switch (kind) {
            case 0:
                Record record = (Record) detail;
                PageListFragment listening = (PageListFragment) result;
                // updatePage receives the record captured when the snackbar was built, not the
                // page selected at the time the action runs.
                listening.updatePage(record);
                break;
            case 1:
                Runnable runnable = (Runnable) result;
                ErrorHandler errorHandler = (ErrorHandler) detail;
                // Only Exception is caught, so an Error thrown by the task still escapes run;
                // other failures go to the handler's outer reporter and do not reach the thread
                // running this task.
                try {
                    runnable.run();
                } catch (Exception e) {
                    errorHandler.outer.report(e);
                }
                break;
            case 2:
                VideoRendererEventListener.EventDispatcher task = (VideoRendererEventListener.EventDispatcher) result;
                VideoSize e = (VideoSize) detail;
                // The player's own dispatcher hands the new video size to every listener.
                task.videoSizeChanged(e);
                break;
            case 3:
                ((t_2) result).a((f5.f_2) detail);
                break;
            case 4:
                AlarmActivity wakeLockReleaser = (AlarmActivity) result;
                final int flags = AlarmActivity.flags;
                // A callback of kind 2 wraps the activity and is passed to execute with a null
                // first argument.
                ActivityCallback activityCallback = new ActivityCallback(2, wakeLockReleaser);
                ((RequestClient) detail).execute(null, activityCallback);
                break;
            default:
                RecordRepository recordRepository = (RecordRepository) result;
                // The load runs on whatever thread calls run, and postValue lets a background
                // thread hand the list to observers, which then receive it on the main thread.
                ArrayList<Record> records = recordRepository.loadRecentlyPlayed();
                ((MutableLiveData) detail).postValue(records);
                break;
        }
    }

    public final Object target;

    public final Object argument;
}
