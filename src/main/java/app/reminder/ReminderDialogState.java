/*
 * Shares weak references to the host activity and the time callback between OffsetClickListener
 * and TimeSetListener. clear() drops both, so neither listener reaches them afterwards.
 */
package app.reminder;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import app.lifecycle.Clearable;

public final class ReminderDialogState implements Clearable {
    public WeakReference<TimeCallback> listener;
    public WeakReference<Activity> activity;

    public interface TimeCallback {
        void onTimeSelected(Calendar calendar);
    }

    @Override // app.lifecycle.Clearable
    public final void clear() {
        WeakReference<Activity> weakReference = this.activity;
        if (weakReference != null) {
            // Clearing before nulling also empties this WeakReference for any other holder of the
            // same object.
            weakReference.clear();
        }
        this.activity = null;
        WeakReference<TimeCallback> weakReference2 = this.listener;
        if (weakReference2 != null) {
            weakReference2.clear();
        }
        this.listener = null;
    }
}
