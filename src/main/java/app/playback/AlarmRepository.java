/*
 * Stores alarms and keeps their AlarmManager entries in step with what is stored. saveAlarm checks
 * an enabled alarm, writes it through the AlarmDao and then calls scheduleAlarm. scheduleAlarm
 * sets an exact wake-up at the next trigger time, or cancels the pending intent of a disabled
 * alarm. rescheduleAllAlarms runs scheduleAlarm over every stored alarm, and the ExactAlarmHelper
 * is built on first use.
 */
package app.playback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import idu.com.radio.radyoturk.exception.AlarmExceptions;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.receiver.AlarmReceiver;

import app.alarm.listeners.ExactAlarmHelper;
import app.data.Alarm;

import executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class AlarmRepository extends BackgroundExecutor {
    public ExactAlarmHelper alarmHelper;
    public final Context context;

    public AlarmRepository(Context ctx) {
        super(14);
        this.context = ctx;
    }

    /**
     * Built on the first call and kept, so every scheduling call shares one ExactAlarmHelper and
     * its AlarmManager.
     */
    public ExactAlarmHelper getAlarmHelper() {
        if (this.alarmHelper == null) this.alarmHelper = new ExactAlarmHelper(this.context);
        return this.alarmHelper;
    }

    /**
     * An enabled alarm with no future trigger time is disabled and saved, and saving calls back
     * into this method with enabled false, which cancels its intent. A disabled alarm only has the
     * intent cancelled, the one AlarmReceiver returns when asked with true, and only if one is
     * returned.
     */
    public void scheduleAlarm(Alarm a) {
        if (a.enabled) {
            if (a.enabled) {
                Calendar cal = a.getNextAlarmTime(true);
                if (cal != null) {
                    PendingIntent intent = AlarmReceiver.getAlarmIntent(context, a.id, false);
                    ExactAlarmHelper helper = getAlarmHelper();
                    long timeInMillis = cal.getTimeInMillis();
                    AlarmManager am = helper.alarmManager;
                    // Type 0 is AlarmManager.RTC_WAKEUP, so the time is wall-clock millis. From
                    // API 23 setExactAndAllowWhileIdle lets the alarm fire even in Doze, and older
                    // versions fall back to setExact.
                    if (Build.VERSION.SDK_INT >= 23) {
                        am.setExactAndAllowWhileIdle(0, timeInMillis, intent);
                    } else {
                        am.setExact(0, timeInMillis, intent);
                    }
                } else {
                    // No future trigger time left, so the alarm is switched off
                    a.enabled = false;
                    // The alarm is disabled by now, so the validation in saveAlarm does not run
                    // and no BaseCustomException comes from it.
                    try { saveAlarm(a, false); } catch (BaseCustomException e) { /* ignore */ }
                }
            }
            return;
        }
        PendingIntent intent = AlarmReceiver.getAlarmIntent(context, a.id, true);
        if (intent != null) getAlarmHelper().alarmManager.cancel(intent);
    }

    public void rescheduleAllAlarms() {
        ExactAlarmHelper helper = getAlarmHelper();
        boolean canSchedule;
        AlarmManager am = helper.alarmManager;
        // From API 31 exact alarms need permission, and without it nothing is rescheduled.
        if (Build.VERSION.SDK_INT >= 31) { canSchedule = am.canScheduleExactAlarms(); } else { canSchedule = true; }
        if (!canSchedule) return;
        ArrayList<Alarm> list = new ArrayList<>(AlarmQueries.getAlarmDao(context).loadAll());
        // Enabled alarms are set again and disabled ones are cancelled, and an enabled alarm with
        // no future time is disabled and saved along the way.
        for (Alarm a : list) scheduleAlarm(a);
    }

    /** The name the player service uses for saveAlarm. */
    public void save(Alarm a, boolean shouldReschedule) throws BaseCustomException {
        saveAlarm(a, shouldReschedule);
    }

    /**
     * Only enabled alarms are validated. A radioId of zero or less throws RadioNotSetException,
     * and a missing next trigger time throws DateTimeInPastException, both before anything is
     * written.
     */
    public void saveAlarm(Alarm a, boolean shouldReschedule) throws BaseCustomException {
        BaseCustomException error = null;
        // A repeating alarm has its date cleared before it is stored.
        if (a.hasRepeatDays()) a.date = "";
        if (!shouldReschedule) a.radio = null;
        if (a.enabled) {
            if (a.radioId <= 0) {
                error = new AlarmExceptions.RadioNotSetException();
            } else if (a.getNextAlarmTime(shouldReschedule) == null) {
                error = new AlarmExceptions.DateTimeInPastException();
            }
        }
        if (error != null) throw error;
        a.changedAt = System.currentTimeMillis();
        AlarmDao dao = AlarmQueries.getAlarmDao(this.context);
        // insertOrReplaceInTx writes in a transaction and replaces any row with the same key.
        // Without a DAO nothing is stored, but the alarm is still scheduled.
        if (dao != null) dao.insertOrReplaceInTx(Arrays.asList(a));
        scheduleAlarm(a);
    }
}
