/*
 * Runs one deferred action picked by kind. Kind 0 reapplies a record to a page list fragment and
 * is the snackbar action built in UiResultObserver. Kind 1 persists a caught exception as a
 * non-fatal "error" event for the open session, logging under the FirebaseCrashlytics tag. Any
 * other kind loads favourite records and posts them to live data.
 */
package app.list;

import java.util.ArrayList;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.data.Record;
import app.playback.RecordRepository;

import X4.F_2;
import X4.p_2;
import X4.t_2;

public final class NonFatalLogRunnable implements Runnable {
    public final int kind;

    /**
     * The order is target, kind, argument, like ActionRunnable and unlike the observers here,
     * which take kind first.
     */
    public NonFatalLogRunnable(Object target, int kind, Object argument) {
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
                listening.updatePage(record);
                break;
            case 1:
                p_2 core = ((t_2)result).g;
                // The thread recorded is the one running this task, which may differ from the
                // thread that raised the exception.
                Thread callers = Thread.currentThread();
                long ourTimestamp = System.currentTimeMillis();
                String now;
                if (core.n == null || !core.n.e.get()) {
                    // Milliseconds become whole seconds by integer division; for example, 12345
                    // becomes 12.
                    ourTimestamp /= 1000;
                    now = core.e();
                    // Without a session id the event cannot be tied to a session, so it is only
                    // warned about and dropped.
                    if (now == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        Exception thrown = (Exception) detail;
                        F_2 report = core.m;
                        // Level 2 is Log.VERBOSE, so the session message is built and logged only
                        // when verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session " + now, null);
                        }
                        report.e(thrown, callers, now, "error", ourTimestamp, false);
                    }
                }
                break;
            default:
                RecordRepository recordRepository = (RecordRepository) result;
                // postValue lets this run off the main thread while observers still receive the
                // list on the main thread.
                ArrayList<Record> records = recordRepository.loadFavourites();
                ((MutableLiveData) detail).postValue(records);
                break;
        }
    }

    public final Object target;

    public final Object argument;
}
