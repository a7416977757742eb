/*
 * Keeps a context. report passes a new IllegalStateException with a fixed message, together with
 * the Application, to ErrorReporter.reportException.
 */
package app.alarm.listeners;

import android.app.Application;
import android.content.Context;

import app.ads.ErrorReporter;

/**
 * Reports, as a non-fatal error, that a ringing alarm could not be handled (the alarm broadcast's
 * work failed).
 */
public final class AlarmErrorReporter {
    public final Context context;

    public AlarmErrorReporter(Context context) {
        this.context = context;
    }

    public final void report() {
        // The cast relies on getApplicationContext returning the app's Application object.
        ErrorReporter.reportException((Application) context.getApplicationContext(),
                new IllegalStateException("The alarm could not be started"));
    }
}
