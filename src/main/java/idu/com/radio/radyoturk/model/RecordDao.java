/*
 * Maps Record objects to and from the RECORD table for greenDAO and can create or drop that table
 * with its indexes. createTable defines fifteen columns with an autoincrement _id, and the
 * Properties descriptors give their order. The bindValues overloads copy entity fields into
 * statement positions 1 to 15 and the readEntity methods read cursor columns 0 to 14 back in the
 * same order. A null id is left unbound so SQLite assigns one, which updateKeyAfterInsert then
 * stores. Booleans are kept as 1 or 0, and unset nullable fields become NULL.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import app.data.DaoSession;
import app.data.Record;

/**
DAO for table "RECORD".
*/
public final class RecordDao extends AbstractDao {

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for building queries and for referencing column names.
    */
    public static class Properties {
        /**
         * Each descriptor gives the ordinal (the cursor index), Java type, property name,
         * primary-key flag and column name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long types here match the NOT NULL columns START and RADIO_ID, which are
         * always bound and read without a null check.
         */
        public static final Property Start = new Property(1, long.class, "start", false, "START");
        public static final Property End = new Property(2, Long.class, "end", false, "END");
        public static final Property File = new Property(3, String.class, "file", false, "FILE");
        public static final Property FileLength = new Property(4, Long.class, "fileLength", false, "FILE_LENGTH");
        public static final Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public static final Property SortOrder = new Property(6, Long.class, "sortOrder", false, "SORT_ORDER");
        public static final Property SampleRate = new Property(7, Integer.class, "sampleRate", false, "SAMPLE_RATE");
        public static final Property ChannelCount = new Property(8, Integer.class, "channelCount", false, "CHANNEL_COUNT");
        public static final Property RadioId = new Property(9, long.class, "radioId", false, "RADIO_ID");
        public static final Property DurationMs = new Property(10, Long.class, "durationMs", false, "DURATION_MS");
        public static final Property Favourite = new Property(11, Boolean.class, "favourite", false, "FAVOURITE");
        public static final Property FavouriteSortOrder = new Property(12, Long.class, "favouriteSortOrder", false, "FAVOURITE_SORT_ORDER");
        public static final Property LastPlayedAt = new Property(13, Long.class, "lastPlayedAt", false, "LAST_PLAYED_AT");
        public static final Property Mp3ConvertAttempts = new Property(14, Integer.class, "mp3ConvertAttempts", false, "MP3_CONVERT_ATTEMPTS");
    }

    /**
     * Session given to entities in attachEntity; the constructor leaves it unassigned.
     */
    public DaoSession daoSession;


    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the same prefix goes on the table and every index, so calling it again
        // on an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is the key, and AUTOINCREMENT lets SQLite pick a new id whenever an insert
        // leaves it NULL; START, FILE and RADIO_ID reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START\" INTEGER NOT NULL ," + // 1: start
                "\"END\" INTEGER," + // 2: end
                "\"FILE\" TEXT NOT NULL ," + // 3: file
                "\"FILE_LENGTH\" INTEGER," + // 4: fileLength
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"SORT_ORDER\" INTEGER," + // 6: sortOrder
                "\"SAMPLE_RATE\" INTEGER," + // 7: sampleRate
                "\"CHANNEL_COUNT\" INTEGER," + // 8: channelCount
                "\"RADIO_ID\" INTEGER NOT NULL ," + // 9: radioId
                "\"DURATION_MS\" INTEGER," + // 10: durationMs
                "\"FAVOURITE\" INTEGER," + // 11: favourite
                "\"FAVOURITE_SORT_ORDER\" INTEGER," + // 12: favouriteSortOrder
                "\"LAST_PLAYED_AT\" INTEGER," + // 13: lastPlayedAt
                "\"MP3_CONVERT_ATTEMPTS\" INTEGER);"); // 14: mp3ConvertAttempts
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_SORT_ORDER ON \"RECORD\"" +
                " (\"SORT_ORDER\" ASC);");
        // Separate indexes cover lookups by radio, favourite flag and each sort order.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_RADIO_ID ON \"RECORD\"" +
                " (\"RADIO_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE ON \"RECORD\"" +
                " (\"FAVOURITE\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE_SORT_ORDER ON \"RECORD\"" +
                " (\"FAVOURITE_SORT_ORDER\" ASC);");
        // Composite index on favourite, then favourite sort order, then sort order, which can
        // serve queries that filter and sort on these columns in that order.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE_FAVOURITE_SORT_ORDER_SORT_ORDER ON \"RECORD\"" +
                " (\"FAVOURITE\",\"FAVOURITE_SORT_ORDER\",\"SORT_ORDER\");");
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(Database db) {
        // IF EXISTS makes this a no-op when the table is absent.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(DatabaseStatement stmt, Object o) {
        Record entity = (Record) o;
        // Clearing ensures a skipped nullable field is written as NULL instead of reusing an
        // earlier binding on the same statement.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so the autoincrement key is assigned on insert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // START is filled from entity.radioId, and readEntity reads column 1 back into that same
        // field.
        stmt.bindLong(2, entity.radioId);
 
        Long end = entity.end;
        if (end != null) {
            stmt.bindLong(3, end);
        }
        // FILE is NOT NULL and bound without a check, so fileName must be set before saving;
        // Android's SQLiteStatement also rejects a null string.
        stmt.bindString(4, entity.fileName);
 
        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.bindLong(5, fileLength);
        }
 
        // The artist field is stored in DESCRIPTION.
        String description = entity.artist;
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
 
        Integer sampleRate = entity.sampleRate;
        if (sampleRate != null) {
            stmt.bindLong(8, sampleRate);
        }
 
        Integer channelCount = entity.channelCount;
        if (channelCount != null) {
            stmt.bindLong(9, channelCount);
        }
        // RADIO_ID takes radioRef, a primitive that is always bound.
        stmt.bindLong(10, entity.radioRef);
 
        // startTime is the value kept in DURATION_MS and read back from column 10.
        Long durationMs = entity.startTime;
        if (durationMs != null) {
            stmt.bindLong(11, durationMs);
        }
 
        Boolean favourite = entity.favourite;
        if (favourite != null) {
            // Example: true binds 1, false 0, null nothing, so the column reads back as true,
            // false or null.
            stmt.bindLong(12, favourite ? 1L: 0L);
        }
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.bindLong(13, favouriteSortOrder);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.bindLong(14, lastPlayedAt);
        }
 
        Integer mp3ConvertAttempts = entity.mp3ConvertAttempts;
        if (mp3ConvertAttempts != null) {
            stmt.bindLong(15, mp3ConvertAttempts);
        }
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(SQLiteStatement stmt, Object o) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; both must keep the
        // same positions.
        Record entity = (Record) o;
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.radioId);
 
        Long end = entity.end;
        if (end != null) {
            stmt.bindLong(3, end);
        }
        stmt.bindString(4, entity.fileName);
 
        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.bindLong(5, fileLength);
        }
 
        String description = entity.artist;
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
 
        Integer sampleRate = entity.sampleRate;
        if (sampleRate != null) {
            stmt.bindLong(8, sampleRate);
        }
 
        Integer channelCount = entity.channelCount;
        if (channelCount != null) {
            stmt.bindLong(9, channelCount);
        }
        stmt.bindLong(10, entity.radioRef);
 
        Long durationMs = entity.startTime;
        if (durationMs != null) {
            stmt.bindLong(11, durationMs);
        }
 
        Boolean favourite = entity.favourite;
        if (favourite != null) {
            stmt.bindLong(12, favourite ? 1L: 0L);
        }
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.bindLong(13, favouriteSortOrder);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.bindLong(14, lastPlayedAt);
        }
 
        Integer mp3ConvertAttempts = entity.mp3ConvertAttempts;
        if (mp3ConvertAttempts != null) {
            stmt.bindLong(15, mp3ConvertAttempts);
        }
    }

    @Override
    public final void attachEntity(Object o) {
        Record entity = (Record) o;
        // Entities share this DAO's session; a null session leaves recordDao null too.
        entity.daoSession = daoSession;
        entity.recordDao = entity.daoSession != null ? entity.daoSession.recordDao : null;
    }

    /** @inheritdoc */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // Key is column 0, null when the row's _id is NULL.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Creates a Record through its one-argument constructor, then replaces all fifteen mapped
        // fields from the cursor.
        Record entity = new Record(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        // Column 1 is START, read without a null check because the column is NOT NULL.
        entity.radioId = cursor.getLong(1);
        entity.end = cursor.isNull(2) ? null : cursor.getLong(2);
        entity.fileName = cursor.getString(3);
        entity.fileLength = cursor.isNull(4) ? null : cursor.getLong(4);
        entity.artist = cursor.isNull(5) ? null : cursor.getString(5);
        entity.sortOrder = cursor.isNull(6) ? null : cursor.getLong(6);
        entity.sampleRate = cursor.isNull(7) ? null : cursor.getInt(7);
        entity.channelCount = cursor.isNull(8) ? null : cursor.getInt(8);
        entity.radioRef = cursor.getLong(9);
        entity.startTime = cursor.isNull(10) ? null : cursor.getLong(10);
        // Any non-zero stored value becomes true; NULL stays null.
        entity.favourite = cursor.isNull(11) ? null : cursor.getShort(11) != 0;
        entity.favouriteSortOrder = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.lastPlayedAt = cursor.isNull(13) ? null : cursor.getLong(13);
        entity.mp3ConvertAttempts = cursor.isNull(14) ? null : cursor.getInt(14);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, Object o, int offset) {
        // Same mapping, written into an existing Record so its mapped fields match the row.
        Record entity = (Record) o;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.radioId = cursor.getLong(1);
        entity.end = cursor.isNull(2) ? null : cursor.getLong(2);
        entity.fileName = cursor.getString(3);
        entity.fileLength = cursor.isNull(4) ? null : cursor.getLong(4);
        entity.artist = cursor.isNull(5) ? null : cursor.getString(5);
        entity.sortOrder = cursor.isNull(6) ? null : cursor.getLong(6);
        entity.sampleRate = cursor.isNull(7) ? null : cursor.getInt(7);
        entity.channelCount = cursor.isNull(8) ? null : cursor.getInt(8);
        entity.radioRef = cursor.getLong(9);
        entity.startTime = cursor.isNull(10) ? null : cursor.getLong(10);
        entity.favourite = cursor.isNull(11) ? null : cursor.getShort(11) != 0;
        entity.favouriteSortOrder = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.lastPlayedAt = cursor.isNull(13) ? null : cursor.getLong(13);
        entity.mp3ConvertAttempts = cursor.isNull(14) ? null : cursor.getInt(14);
     }
    
    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object o, long rowId) {
        ((Record) o).id = rowId;
        // Puts the id SQLite assigned into the entity, so hasKey becomes true and later updates
        // target the same row.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object getKey(Object o) {
        // Null entity gives a null key.
        Record entity = (Record) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Requires a non-null entity; true once id is set.
        return ((Record) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that stored Records may be updated.
        return true;
    }
}
