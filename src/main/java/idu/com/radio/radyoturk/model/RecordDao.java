package idu.com.radio.radyoturk.model;

import U0.l_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import B1.b_2;
import P7.c_2;
import app.data.DaoSession;
import app.data.Record;

/**
DAO for table "RECORD".
*/
public final class RecordDao extends P7.a_2 {

    /**
     * Table name; createTable and dropTable build their SQL on the same name.
     */
    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for building queries and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the column order in createTable and the cursor indexes in t and u.
         */
        public static final c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, matching the NOT NULL START column; always bound.
         */
        public static final c_2 Start = new c_2(1, long.class, "start", false, "START");
        public static final c_2 End = new c_2(2, Long.class, "end", false, "END");
        public static final c_2 File = new c_2(3, String.class, "file", false, "FILE");
        public static final c_2 FileLength = new c_2(4, Long.class, "fileLength", false, "FILE_LENGTH");
        public static final c_2 Description = new c_2(5, String.class, "description", false, "DESCRIPTION");
        public static final c_2 SortOrder = new c_2(6, Long.class, "sortOrder", false, "SORT_ORDER");
        public static final c_2 SampleRate = new c_2(7, Integer.class, "sampleRate", false, "SAMPLE_RATE");
        public static final c_2 ChannelCount = new c_2(8, Integer.class, "channelCount", false, "CHANNEL_COUNT");
        /**
         * Primitive long, matching RADIO_ID NOT NULL; indexed by IDX_RECORD_RADIO_ID.
         */
        public static final c_2 RadioId = new c_2(9, long.class, "radioId", false, "RADIO_ID");
        public static final c_2 DurationMs = new c_2(10, Long.class, "durationMs", false, "DURATION_MS");
        public static final c_2 Favourite = new c_2(11, Boolean.class, "favourite", false, "FAVOURITE");
        public static final c_2 FavouriteSortOrder = new c_2(12, Long.class, "favouriteSortOrder", false, "FAVOURITE_SORT_ORDER");
        public static final c_2 LastPlayedAt = new c_2(13, Long.class, "lastPlayedAt", false, "LAST_PLAYED_AT");
        public static final c_2 Mp3ConvertAttempts = new c_2(14, Integer.class, "mp3ConvertAttempts", false, "MP3_CONVERT_ATTEMPTS");
    }

    public DaoSession daoSession;


    public RecordDao(S7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(b_2 db, boolean ifNotExists) {
        // With ifNotExists true, running this again on an existing schema leaves the table and its
        // indexes unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the cursor indexes used by t and u and the bind slots in d and e,
        // which are one higher.
        db.f("CREATE TABLE " + constraint + "\"RECORD\" (" +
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
        db.f("CREATE INDEX " + constraint + "IDX_RECORD_SORT_ORDER ON \"RECORD\"" +
                " (\"SORT_ORDER\" ASC);");
        // The constraint prefix applies to each index too, so a repeat call with ifNotExists skips
        // indexes that already exist.
        db.f("CREATE INDEX " + constraint + "IDX_RECORD_RADIO_ID ON \"RECORD\"" +
                " (\"RADIO_ID\");");
        db.f("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE ON \"RECORD\"" +
                " (\"FAVOURITE\");");
        db.f("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE_SORT_ORDER ON \"RECORD\"" +
                " (\"FAVOURITE_SORT_ORDER\" ASC);");
        // The composite index has FAVOURITE first, so it covers filtering by favourite with
        // ordering by FAVOURITE_SORT_ORDER and SORT_ORDER.
        db.f("CREATE INDEX " + constraint + "IDX_RECORD_FAVOURITE_FAVOURITE_SORT_ORDER_SORT_ORDER ON \"RECORD\"" +
                " (\"FAVOURITE\",\"FAVOURITE_SORT_ORDER\",\"SORT_ORDER\");");
    }

    /** Drops the underlying database table if it exists. */
    public static void dropTable(b_2 db) {
        // IF EXISTS makes this safe to call when the table is absent.
        String sql = "DROP TABLE " + "IF EXISTS " + "\"RECORD\"";
        db.f(sql);
    }

    /** @inheritdoc */
    @Override    
    public final void d(l_2 stmt, Object o) {
        // Slot numbers are ordinal plus one; reordering fields here must match createTable.
        Record entity = (Record) o;
        // Clears old bindings so null fields skipped below don't inherit the previous row's
        // values.
        stmt.h();
 
        Long id = entity.id;
        if (id != null) {
            // Left unbound when null, so AUTOINCREMENT gives the new row id.
            stmt.c(1, id);
        }
        // start is primitive and the column is NOT NULL, so it is always bound.
        stmt.c(2, entity.start);
 
        Long end = entity.end;
        if (end != null) {
            stmt.c(3, end);
        }
        // FILE is NOT NULL, so the file is bound without a null check.
        stmt.d(entity.file, 4);
 
        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.c(5, fileLength);
        }
 
        String description = entity.description;
        if (description != null) {
            stmt.d(description, 6);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.c(7, sortOrder);
        }
 
        Integer sampleRate = entity.sampleRate;
        if (sampleRate != null) {
            // Integer values are widened to long for binding; t and u read them back with getInt.
            stmt.c(8, sampleRate);
        }
 
        Integer channelCount = entity.channelCount;
        if (channelCount != null) {
            stmt.c(9, channelCount);
        }
        // Always bound; RADIO_ID is NOT NULL.
        stmt.c(10, entity.radioId);
 
        Long durationMs = entity.durationMs;
        if (durationMs != null) {
            stmt.c(11, durationMs);
        }
 
        Boolean favourite = entity.favourite;
        if (favourite != null) {
            // Stored as 1 or 0 so the FAVOURITE index can be filtered on integer values.
            stmt.c(12, favourite ? 1L: 0L);
        }
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.c(13, favouriteSortOrder);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.c(14, lastPlayedAt);
        }
 
        Integer mp3ConvertAttempts = entity.mp3ConvertAttempts;
        if (mp3ConvertAttempts != null) {
            stmt.c(15, mp3ConvertAttempts);
        }
    }

    /** @inheritdoc */
    @Override    
    public final void e(SQLiteStatement stmt, Object o) {
        // Same layout as d, but for an Android SQLiteStatement; keep both methods in step.
        Record entity = (Record) o;
        // Stops values from an earlier entity leaking into slots left unbound for null fields.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.start);
 
        Long end = entity.end;
        if (end != null) {
            stmt.bindLong(3, end);
        }
        stmt.bindString(4, entity.file);
 
        Long fileLength = entity.fileLength;
        if (fileLength != null) {
            stmt.bindLong(5, fileLength);
        }
 
        String description = entity.description;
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
        stmt.bindLong(10, entity.radioId);
 
        Long durationMs = entity.durationMs;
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
    public final void b(Object o) {
        Record entity = (Record) o;
        entity.daoSession = daoSession;
        // Attaches the session and this DAO to the entity; both are null when there is no session.
        entity.recordDao = entity.daoSession != null ? entity.daoSession.recordDao : null;
    }

    /** @inheritdoc */
    @Override
    public final Object v(Cursor cursor) {
        // Key comes from column 0; NULL gives null.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object t(Cursor cursor) {
        // Indexes follow the createTable column order, with _id at 0.
        Record entity = new Record(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.start = cursor.getLong(1);
        entity.end = cursor.isNull(2) ? null : cursor.getLong(2);
        // Read without isNull, because FILE is declared NOT NULL.
        entity.file = cursor.getString(3);
        entity.fileLength = cursor.isNull(4) ? null : cursor.getLong(4);
        entity.description = cursor.isNull(5) ? null : cursor.getString(5);
        entity.sortOrder = cursor.isNull(6) ? null : cursor.getLong(6);
        entity.sampleRate = cursor.isNull(7) ? null : cursor.getInt(7);
        entity.channelCount = cursor.isNull(8) ? null : cursor.getInt(8);
        entity.radioId = cursor.getLong(9);
        entity.durationMs = cursor.isNull(10) ? null : cursor.getLong(10);
        // Nonzero reads as true; NULL stays null, which is different from false.
        entity.favourite = cursor.isNull(11) ? null : cursor.getShort(11) != 0;
        entity.favouriteSortOrder = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.lastPlayedAt = cursor.isNull(13) ? null : cursor.getLong(13);
        entity.mp3ConvertAttempts = cursor.isNull(14) ? null : cursor.getInt(14);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void u(Cursor cursor, Object o) {
        // Refreshes an existing entity in place; must match t field for field.
        Record entity = (Record) o;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.start = cursor.getLong(1);
        entity.end = cursor.isNull(2) ? null : cursor.getLong(2);
        entity.file = cursor.getString(3);
        entity.fileLength = cursor.isNull(4) ? null : cursor.getLong(4);
        entity.description = cursor.isNull(5) ? null : cursor.getString(5);
        entity.sortOrder = cursor.isNull(6) ? null : cursor.getLong(6);
        entity.sampleRate = cursor.isNull(7) ? null : cursor.getInt(7);
        entity.channelCount = cursor.isNull(8) ? null : cursor.getInt(8);
        entity.radioId = cursor.getLong(9);
        entity.durationMs = cursor.isNull(10) ? null : cursor.getLong(10);
        entity.favourite = cursor.isNull(11) ? null : cursor.getShort(11) != 0;
        entity.favouriteSortOrder = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.lastPlayedAt = cursor.isNull(13) ? null : cursor.getLong(13);
        entity.mp3ConvertAttempts = cursor.isNull(14) ? null : cursor.getInt(14);
     }
    
    /** @inheritdoc */
    @Override
    public final Object B(long rowId, Object o) {
        ((Record) o).id = rowId;
        // Stores the new row id on the entity and returns it as the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object j(Object o) {
        Record entity = (Record) o;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

}
