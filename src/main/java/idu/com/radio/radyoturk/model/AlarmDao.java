/*
 * Maps Alarm entities to rows of the ALARM table for greenDAO: createTable builds the table and
 * its two indexes, the bindValues pair writes an entity's 23 fields into statement parameters 1 to
 * 23, and the readEntity pair reads cursor columns 0 to 22 back in the same order. Column
 * positions follow the Properties ordinals, so each bind index is the ordinal plus one and each
 * cursor index equals the ordinal. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity, and getKey and hasKey report that id to the base DAO.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import app.data.Alarm;
import app.data.DaoSession;
import org.greenrobot.greendao.database.Database;

public final class AlarmDao extends AbstractDao {
    /**
     * Column metadata for greenDAO; each Property gives ordinal, Java type, field name,
     * primary-key flag and column name, and only Id is marked as primary key. Numeric and boolean
     * properties declared with primitive types map to NOT NULL columns, and those declared with
     * Integer.class or Long.class map to nullable ones: VolumeLevel uses Integer.TYPE and
     * VOLUME_LEVEL is NOT NULL, while VolumeFadeInDuration uses Integer.class and its column
     * allows NULL.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Time = new Property(2, String.class, "time", false, "TIME");
        public static final Property Date = new Property(3, String.class, "date", false, "DATE");
        public static final Property Monday = new Property(4, boolean.class, "monday", false, "MONDAY");
        public static final Property Tuesday = new Property(5, boolean.class, "tuesday", false, "TUESDAY");
        public static final Property Wednesday = new Property(6, boolean.class, "wednesday", false, "WEDNESDAY");
        public static final Property Thursday = new Property(7, boolean.class, "thursday", false, "THURSDAY");
        public static final Property Friday = new Property(8, boolean.class, "friday", false, "FRIDAY");
        public static final Property Saturday = new Property(9, boolean.class, "saturday", false, "SATURDAY");
        public static final Property Sunday = new Property(10, boolean.class, "sunday", false, "SUNDAY");
        public static final Property VolumeLevel = new Property(11, Integer.TYPE, "volumeLevel", false, "VOLUME_LEVEL");
        public static final Property VolumeFadeInDuration = new Property(12, Integer.class, "volumeFadeInDuration", false, "VOLUME_FADE_IN_DURATION");
        public static final Property SnoozeDuration = new Property(13, Integer.TYPE, "snoozeDuration", false, "SNOOZE_DURATION");
        public static final Property PlaybackDuration = new Property(14, Integer.class, "playbackDuration", false, "PLAYBACK_DURATION");
        public static final Property DismissClickDuration = new Property(15, Integer.class, "dismissClickDuration", false, "DISMISS_CLICK_DURATION");
        public static final Property FallbackSoundName = new Property(16, String.class, "fallbackSoundName", false, "FALLBACK_SOUND_NAME");
        public static final Property FallbackSoundUri = new Property(17, String.class, "fallbackSoundUri", false, "FALLBACK_SOUND_URI");
        public static final Property Enabled = new Property(18, boolean.class, "enabled", false, "ENABLED");
        public static final Property ChangedAt = new Property(19, Long.TYPE, "changedAt", false, "CHANGED_AT");
        public static final Property RadioId = new Property(20, Long.TYPE, "radioId", false, "RADIO_ID");
        public static final Property RecordId = new Property(21, Long.class, "recordId", false, "RECORD_ID");
        public static final Property SnoozedToTime = new Property(22, Long.class, "snoozedToTime", false, "SNOOZED_TO_TIME");
    }

    public static final String TABLENAME = "ALARM";
    /**
     * Session copied into each entity by attachEntity; when it is null, attached alarms get a null
     * alarmDao as well.
     */
    public DaoSession daoSession;

    public AlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the schema as three statements: the table, then an index on RADIO_ID and one on
     * RECORD_ID. The ifNotExists flag applies to all three, so with true a second call on an
     * existing database runs without error, while with false it fails as soon as the table already
     * exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        var sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("\"ALARM\" (");
        // _id is an alias of SQLite's rowid; with AUTOINCREMENT a row inserted with NULL here gets
        // a new id that never reuses one from a deleted row.
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"TITLE\" TEXT,");
        sb.append("\"TIME\" TEXT NOT NULL ,");
        sb.append("\"DATE\" TEXT,");
        sb.append("\"MONDAY\" INTEGER NOT NULL ,");
        sb.append("\"TUESDAY\" INTEGER NOT NULL ,");
        sb.append("\"WEDNESDAY\" INTEGER NOT NULL ,");
        sb.append("\"THURSDAY\" INTEGER NOT NULL ,");
        sb.append("\"FRIDAY\" INTEGER NOT NULL ,");
        sb.append("\"SATURDAY\" INTEGER NOT NULL ,");
        sb.append("\"SUNDAY\" INTEGER NOT NULL ,");
        sb.append("\"VOLUME_LEVEL\" INTEGER NOT NULL ,");
        sb.append("\"VOLUME_FADE_IN_DURATION\" INTEGER,");
        sb.append("\"SNOOZE_DURATION\" INTEGER NOT NULL ,");
        sb.append("\"PLAYBACK_DURATION\" INTEGER,");
        sb.append("\"DISMISS_CLICK_DURATION\" INTEGER,");
        // These two NOT NULL columns are filled from the entity's label and ringtoneUri fields, as
        // the bind and read methods show.
        sb.append("\"FALLBACK_SOUND_NAME\" TEXT NOT NULL ,");
        sb.append("\"FALLBACK_SOUND_URI\" TEXT NOT NULL ,");
        sb.append("\"ENABLED\" INTEGER NOT NULL ,");
        sb.append("\"CHANGED_AT\" INTEGER NOT NULL ,");
        sb.append("\"RADIO_ID\" INTEGER NOT NULL ,");
        sb.append("\"RECORD_ID\" INTEGER,");
        sb.append("\"SNOOZED_TO_TIME\" INTEGER);");
        db.execSQL(sb.toString());
        var sb2 = new StringBuilder();
        sb2.append("CREATE INDEX ");
        sb2.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb2.append("IDX_ALARM_RADIO_ID ON \"ALARM\" (\"RADIO_ID\");");
        db.execSQL(sb2.toString());
        var sb3 = new StringBuilder();
        sb3.append("CREATE INDEX ");
        sb3.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb3.append("IDX_ALARM_RECORD_ID ON \"ALARM\" (\"RECORD_ID\");");
        db.execSQL(sb3.toString());
    }

    /**
     * Links the entity to this DAO's daoSession field and to that session's alarmDao, leaving
     * alarmDao null when there is no session.
     */
    @Override
    public final void attachEntity(Object entity) {
        var alarm = (Alarm) entity;
        alarm.daoSession = daoSession;
        alarm.alarmDao = alarm.daoSession != null ? alarm.daoSession.alarmDao : null;
    }

    /**
     * Writes every field into a reused insert or update statement using 1-based parameter indexes,
     * ordinal plus one: Sunday, ordinal 10, goes to parameter 11.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        var alarm = (Alarm) entity;
        // Clearing first resets every parameter to NULL, so a nullable field skipped below becomes
        // NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
        var sid = alarm.id;
        // A null id leaves _id NULL, which lets SQLite assign the next id on insert.
        if (sid != null) {
            stmt.bindLong(1, sid);
        }

        var nameId = alarm.name;
        if (nameId != null) {
            stmt.bindString(2, nameId);
        }
        // TIME, FALLBACK_SOUND_NAME and FALLBACK_SOUND_URI are bound with no null check; they are
        // NOT NULL columns, and Android's bindString rejects null with an
        // IllegalArgumentException.
        stmt.bindString(3, alarm.time);
        var dateId = alarm.date;
        if (dateId != null) {
            stmt.bindString(4, dateId);
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(5, alarm.monday ? 1 : 0);
        stmt.bindLong(6, alarm.tuesday ? 1 : 0);
        stmt.bindLong(7, alarm.wednesday ? 1 : 0);
        stmt.bindLong(8, alarm.thursday ? 1 : 0);
        stmt.bindLong(9, alarm.friday ? 1 : 0);
        stmt.bindLong(10, alarm.saturday ? 1 : 0);
        stmt.bindLong(11, alarm.sunday ? 1 : 0);
        // Primitive ints and longs are bound directly, so a zero value is stored as 0, not NULL.
        stmt.bindLong(12, alarm.volumeLevel);
        var volumeFadeInDurationId = alarm.volumeFadeInDuration;
        if (volumeFadeInDurationId != null) {
            stmt.bindLong(13, volumeFadeInDurationId);
        }
        stmt.bindLong(14, alarm.snoozeDuration);
        var playbackDurationId = alarm.playbackDuration;
        if (playbackDurationId != null) {
            stmt.bindLong(15, playbackDurationId);
        }
        var dismissClickDurationId = alarm.dismissClickDuration;
        if (dismissClickDurationId != null) {
            stmt.bindLong(16, dismissClickDurationId);
        }
        stmt.bindString(17, alarm.label);
        stmt.bindString(18, alarm.ringtoneUri);
        stmt.bindLong(19, alarm.enabled ? 1 : 0);
        stmt.bindLong(20, alarm.changedAt);
        stmt.bindLong(21, alarm.radioId);
        var recordIdId = alarm.recordId;
        if (recordIdId != null) {
            stmt.bindLong(22, recordIdId);
        }
        // nextAlarmMillis is the field behind SNOOZED_TO_TIME, the last parameter, 23.
        var snoozedToTimeId = alarm.nextAlarmMillis;
        if (snoozedToTimeId != null) {
            stmt.bindLong(23, snoozedToTimeId);
        }

    }

    /**
     * Same binding as the SQLiteStatement version, through greenDAO's statement wrapper; a change
     * to the column list has to be made in both methods and in the readEntity pair to keep indexes
     * aligned.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        var alarm = (Alarm) entity;
        stmt.clearBindings();
        var sid = alarm.id;
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
        var nameId = alarm.name;
        if (nameId != null) {
            stmt.bindString(2, nameId);
        }
        stmt.bindString(3, alarm.time);
        var dateId = alarm.date;
        if (dateId != null) {
            stmt.bindString(4, dateId);
        }
        stmt.bindLong(5, alarm.monday ? 1 : 0);
        stmt.bindLong(6, alarm.tuesday ? 1 : 0);
        stmt.bindLong(7, alarm.wednesday ? 1 : 0);
        stmt.bindLong(8, alarm.thursday ? 1 : 0);
        stmt.bindLong(9, alarm.friday ? 1 : 0);
        stmt.bindLong(10, alarm.saturday ? 1 : 0);
        stmt.bindLong(11, alarm.sunday ? 1 : 0);
        stmt.bindLong(12, alarm.volumeLevel);
        var volumeFadeInDurationId = alarm.volumeFadeInDuration;
        if (volumeFadeInDurationId != null) {
            stmt.bindLong(13, volumeFadeInDurationId);
        }
        stmt.bindLong(14, alarm.snoozeDuration);
        var playbackDurationId = alarm.playbackDuration;
        if (playbackDurationId != null) {
            stmt.bindLong(15, playbackDurationId);
        }
        var dismissClickDurationId = alarm.dismissClickDuration;
        if (dismissClickDurationId != null) {
            stmt.bindLong(16, dismissClickDurationId);
        }
        stmt.bindString(17, alarm.label);
        stmt.bindString(18, alarm.ringtoneUri);
        stmt.bindLong(19, alarm.enabled ? 1 : 0);
        stmt.bindLong(20, alarm.changedAt);
        stmt.bindLong(21, alarm.radioId);
        var recordIdId = alarm.recordId;
        if (recordIdId != null) {
            stmt.bindLong(22, recordIdId);
        }
        var snoozedToTimeId = alarm.nextAlarmMillis;
        if (snoozedToTimeId != null) {
            stmt.bindLong(23, snoozedToTimeId);
        }

    }

    /**
     * Reads _id from cursor column 0 and returns it as a Long, or null when that column is NULL.
     */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        if (cursor.isNull(0)) {
            return null;
        }
        return cursor.getLong(0);
    }

    /**
     * Called after an insert with the row id SQLite assigned; storing it in alarm.id makes hasKey
     * true from then on. For example, inserting an alarm with a null id that lands in row 7 leaves
     * alarm.id equal to 7.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        var alarm = (Alarm) entity;
        alarm.id = rowId;
        return rowId;
    }

    /**
     * Refreshes an existing Alarm in place from a cursor row, with each column index equal to the
     * property ordinal, overwriting every field including the id.
     */
    @Override
    public final void readEntity(Cursor cursor, Object entity, int offset) {
        var alarm = (Alarm) entity;
        Long l = null;
        alarm.id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        alarm.name = cursor.isNull(1) ? null : cursor.getString(1);
        alarm.time = cursor.getString(2);
        alarm.date = cursor.isNull(3) ? null : cursor.getString(3);
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        alarm.monday = !(cursor.getShort(4) == 0);
        alarm.tuesday = !(cursor.getShort(5) == 0);
        alarm.wednesday = !(cursor.getShort(6) == 0);
        alarm.thursday = !(cursor.getShort(7) == 0);
        alarm.friday = !(cursor.getShort(8) == 0);
        alarm.saturday = !(cursor.getShort(9) == 0);
        alarm.sunday = !(cursor.getShort(10) == 0);
        // NOT NULL integer columns are read without a null check; nullable ones become null when
        // the column is NULL, so a missing playback duration stays null rather than 0.
        alarm.volumeLevel = cursor.getInt(11);
        alarm.volumeFadeInDuration = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
        alarm.snoozeDuration = cursor.getInt(13);
        alarm.playbackDuration = cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14));
        alarm.dismissClickDuration = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
        // FALLBACK_SOUND_NAME and FALLBACK_SOUND_URI, columns 16 and 17, fill label and
        // ringtoneUri.
        alarm.label = cursor.getString(16);
        alarm.ringtoneUri = cursor.getString(17);
        alarm.enabled = !(cursor.getShort(18) == 0);
        alarm.changedAt = cursor.getLong(19);
        alarm.radioId = cursor.getLong(20);
        alarm.recordId = cursor.isNull(21) ? null : Long.valueOf(cursor.getLong(21));
        alarm.nextAlarmMillis = cursor.isNull(22) ? l : Long.valueOf(cursor.getLong(22));
    }

    /**
     * Builds a fresh Alarm and fills it with the same column-to-field mapping as the in-place
     * version above.
     */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        var alarm = new Alarm(0);
        alarm.id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
        alarm.name = cursor.isNull(1) ? null : cursor.getString(1);
        alarm.time = cursor.getString(2);
        alarm.date = cursor.isNull(3) ? null : cursor.getString(3);
        alarm.monday = cursor.getShort(4) != 0;
        alarm.tuesday = cursor.getShort(5) != 0;
        alarm.wednesday = cursor.getShort(6) != 0;
        alarm.thursday = cursor.getShort(7) != 0;
        alarm.friday = cursor.getShort(8) != 0;
        alarm.saturday = cursor.getShort(9) != 0;
        alarm.sunday = cursor.getShort(10) != 0;
        alarm.volumeLevel = cursor.getInt(11);
        alarm.volumeFadeInDuration = cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12));
        alarm.snoozeDuration = cursor.getInt(13);
        alarm.playbackDuration = cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14));
        alarm.dismissClickDuration = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
        alarm.label = cursor.getString(16);
        alarm.ringtoneUri = cursor.getString(17);
        alarm.enabled = cursor.getShort(18) != 0;
        alarm.changedAt = cursor.getLong(19);
        alarm.radioId = cursor.getLong(20);
        alarm.recordId = cursor.isNull(21) ? null : Long.valueOf(cursor.getLong(21));
        alarm.nextAlarmMillis = cursor.isNull(22) ? null : Long.valueOf(cursor.getLong(22));
        return alarm;
    }

    /**
     * Returns the entity's id, or null for a null entity or one not yet inserted.
     */
    @Override
    public final Object getKey(Object entity) {
        Long id = null;
        var alarm = (Alarm) entity;
        if (alarm != null) {
            id = alarm.id;
        }

        return id;
    }

    /**
     * True once the alarm has an id, either set by the caller or written back by
     * updateKeyAfterInsert.
     */
    @Override
    public final boolean hasKey(Object entity) {
        return ((Alarm) entity).id != null;
    }

    /**
     * Returning true allows greenDAO's update and refresh operations on alarm rows.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
