/*
 * Runs a step on a weakly held object, chosen by kind. Kind 0 checks, on the thread that runs this
 * task, that the alarm preferences and their activity are still alive and that at least one alarm
 * is enabled. It then posts a kind 1 WeakPlayerTask to the main thread to make the request. Any
 * other kind cancels a RequestClient.
 */
package app.click;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import alarms.AlarmPreferences;
import permissions.RequestClient;
import app.util2.AppExecutors;
import idu.com.radio.radyoturk.model.AlarmQueries;

public final class WeakActivityTask implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakActivityTask(WeakReference wr, int number) {
        kind = number;
        reference = wr;
    }

    @Override
    public final void run() {
        WeakReference wr = reference;
        switch(kind) {
            case 0:
            if((AlarmPreferences)wr.get() != null) {
                Reference<Activity> ref = ((AlarmPreferences)wr.get()).activityRef;
                if (ref.get() != null && AlarmQueries.loadEnabledAlarms(ref.get().getApplication()).size() > 0) {
                    WeakPlayerTask t = new WeakPlayerTask(wr, 1);
                    AppExecutors.getInstance().mainHandler().post(t);
                }
            }
            break;

            default:
            ((RequestClient)wr.get()).cancel();
            break;
        }
    }
}
