/*
 * Runs a step on a weakly held object, chosen by kind. Kind 0 makes the same alarm check for an
 * alarm store and posts a kind 0 RunnableTask to the main thread. Kind 1 calls request(true) on
 * the preferences. Any other kind cancels a RequestClient.
 */
package app.click;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import alarms.AlarmPreferences;
import alarms.AlarmStore;
import permissions.RequestClient;
import app.util2.AppExecutors;
import idu.com.radio.radyoturk.model.AlarmQueries;

public final class WeakPlayerTask implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakPlayerTask(WeakReference wr, int number)
    {
        kind = number;
        reference = wr;
    }

    @Override
    public final void run() {
        WeakReference wr = reference;
        switch(kind) {
            case 0:
            if ((AlarmStore) wr.get() != null) {
                Reference<Activity> ref = ((AlarmStore) wr.get()).activityRef;
                if (ref.get() != null && AlarmQueries.loadEnabledAlarms(ref.get().getApplication()).size() > 0) {
                    RunnableTask t = new RunnableTask(0, wr);
                    AppExecutors.getInstance().mainHandler().post(t);
                }
            }
            break;

            case 1:
            // Posted by WeakActivityTask; does nothing if the preferences were collected in the
            // meantime.
            if (wr.get() != null) ((AlarmPreferences)wr.get()).request(true);
            break;


            default:
            ((RequestClient)wr.get()).cancel();
            break;
        }

    }
}
