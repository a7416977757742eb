package app.data;

import app.radio.support.RadioUtils;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RecordDao;

import java.util.Calendar;

import org.greenrobot.greendao.DaoException;

/**
 * One alarm: a target radio, optional record, weekday repeat flags and a time, or a one-off date.
 */
public final class Alarm {

    public Long id;
    public String name;
    public boolean enabled;
    public long radioId;
    public Long recordId;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;
    public String time;
    public String date;
    public int volume;
    public String ringtoneUri;
    public Integer ringtoneId;
    public Integer vibrationLevel;
    public String label;
    public int repeatInterval;
    public long createdAt;
    public Integer snoozeCount;
    public Long nextAlarmMillis;
    // Columns of AlarmDao (VOLUME_LEVEL, VOLUME_FADE_IN_DURATION, SNOOZE_DURATION, CHANGED_AT,
    // PLAYBACK_DURATION, DISMISS_CLICK_DURATION) that the alarm screens read and write.
    public int volumeLevel;
    public Integer volumeFadeInDuration;
    public int snoozeDuration;
    public long changedAt;
    public Integer playbackDuration;
    public Integer dismissClickDuration;
    /**
     * Passed with the station to RadioPlayerService.playStation when the alarm starts; not a
     * column of AlarmDao, so it stays 0 and the station plays as a live stream.
     */
    public long offset;

    public Alarm() {}

    public Alarm(int i) {}

    /**
     * Returns null for a null or blank date; otherwise parses it with the pattern yyyy-MM-dd.
     */
    public Calendar getDate() {
        return date != null && date.trim().length() > 0
                ? RadioUtils.parseCalendar(date, "yyyy-MM-dd")
                : null;
    }

    /**
     * With skipPast set, reuses nextAlarmMillis if it is positive and still in the future;
     * otherwise recomputes. Null means no upcoming time.
     */
    public Calendar getNextAlarmTime(boolean skipPast) {
        Calendar nextTime = null;

        // If we have a stored next alarm time, try to use it
        if (skipPast && nextAlarmMillis != null && nextAlarmMillis > 0) {
            nextTime = Calendar.getInstance();
            nextTime.setTimeInMillis(nextAlarmMillis);
        }

        // Check if the stored time is still valid
        if (nextTime == null || !nextTime.after(Calendar.getInstance())) {
            nextTime = calculateNextTime();
        }
        return nextTime;
    }

    /**
     * Repeat days take precedence over date; a date that lies before now gives null rather than a
     * past time.
     */
    private Calendar calculateNextTime() {
        Calendar nextTime = null;

        if (hasRepeatDays()) {
            // For repeating alarms, find the next occurrence
            nextTime = getNextRepeatingTime();
        } else if (date != null && !hasRepeatDays()) {
            // For one-time alarms with specific date
            Calendar alarmDate = getDate();
            Calendar alarmTime = getTime();

            if (alarmDate != null) {
                // With no parsable time the alarm keeps the time of day produced by parsing the
                // date alone.
                if (alarmTime != null) {
                    // Set both date and time
                    alarmDate.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
                    alarmDate.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
                    alarmDate.set(Calendar.SECOND, alarmTime.get(Calendar.SECOND));
                }

                // Check if this time is not in the past
                if (!alarmDate.before(Calendar.getInstance())) {
                    nextTime = alarmDate;
                }
            }
        }

        return nextTime;
    }

    /// Check if alarm has any repeat days set
    public boolean hasRepeatDays() {
        return monday || tuesday || wednesday || thursday || friday || saturday || sunday;
    }

    /// Find the next time from repeat days
    private Calendar getNextRepeatingTime() {
        // Walks day by day from today; today qualifies only if its alarm time has not passed yet.
        if (!hasRepeatDays()) return null;
        Calendar currentDay = Calendar.getInstance();

        // Check up to nine days ahead, starting today
        for (int i = 0; i <= 8; i++) {
            // Get day of week
            int dayOfWeek = currentDay.get(Calendar.DAY_OF_WEEK);

            // Check if this day is enabled
            boolean dayEnabled = false;
            switch (dayOfWeek) {
                case Calendar.MONDAY:    dayEnabled = monday;    break;
                case Calendar.TUESDAY:   dayEnabled = tuesday;   break;
                case Calendar.WEDNESDAY: dayEnabled = wednesday; break;
                case Calendar.THURSDAY:  dayEnabled = thursday;  break;
                case Calendar.FRIDAY:    dayEnabled = friday;    break;
                case Calendar.SATURDAY:  dayEnabled = saturday;  break;
                case Calendar.SUNDAY:    dayEnabled = sunday;    break;
            }

            if (dayEnabled) {
                // Copy so that changing the time of day does not disturb currentDay, which the
                // loop keeps advancing.
                Calendar nextTime = Calendar.getInstance();
                nextTime.setTimeInMillis(currentDay.getTimeInMillis());

                // Set the time
                Calendar alarmTime = getTime();
                if (alarmTime != null) {
                    nextTime.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
                    nextTime.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
                    nextTime.set(Calendar.SECOND, alarmTime.get(Calendar.SECOND) );
                }

                // Check if this time is not in the past
                if (!nextTime.before(Calendar.getInstance())) {
                    return nextTime;
                }
            }
            // Move to next day
            currentDay.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    /** The alarm's station (getRadio), under the name the alarm list uses. */
    public Radio getStation() {
        return getRadio();
    }

    /** Whether the alarm repeats on week days (hasRepeatDays), under the name the alarm list uses. */
    public boolean isRepeating() {
        return hasRepeatDays();
    }

    /**
     * Returns null for a null or blank time; otherwise parses it with the pattern HH:mm:ss.
     */
    public Calendar getTime() {
        return time!=null && !time.trim().isEmpty()
                ? RadioUtils.parseCalendar(time, "HH:mm:ss")
                : null;
    }

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient AlarmDao alarmDao;

    public Radio radio;
    public transient Long radio__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Radio getRadio() {
        long __key = this.radioId;
        // Reloads only when radioId changed since the last load; a missing radio is cached as null
        // as well.
        if (radio__resolvedKey == null || !radio__resolvedKey.equals(__key)) {
            // Entities not loaded through an AlarmDao cannot resolve relations.
            if (alarmDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RadioDao targetDao = daoSession.radioDao;
            Radio radioNew = (Radio) targetDao.load(__key);
            // Cached value and key are written together so another thread never sees a key paired
            // with the wrong radio.
            synchronized (this) {
                radio = radioNew;
                radio__resolvedKey = __key;
            }
        }
        return radio;
    }

    public Record record;
    public transient Long record__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public Record getRecord() {
        Long __key = this.recordId;
        // recordId may be null; equals on a non-null cached key then fails and forces a reload
        // each call.
        if (record__resolvedKey == null || !record__resolvedKey.equals(__key)) {
            if (alarmDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RecordDao targetDao = daoSession.recordDao;
            Record recordNew = (Record) targetDao.load(__key);
            synchronized (this) {
                record = recordNew;
                record__resolvedKey = __key;
            }
        }
        return record;
    }

}
