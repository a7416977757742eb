/*
 * Maps AppLog objects to rows of the APP_LOG SQLite table through greenDAO's AbstractDao.
 * createTable builds the table. The two bindValues overloads copy an entity's fields into
 * statement parameters 1–4, and readKey and the readEntity pair copy cursor columns 0–3 back. The
 * column order is shared by the Properties ordinals, the CREATE statement, the bind indexes
 * (ordinal + 1) and the cursor indexes, so adding or moving a column means changing all four.
 * After an insert, updateKeyAfterInsert writes the new row id into the entity so that getKey and
 * hasKey see it.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.AppLog;
import app.data.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "APP_LOG".
*/
public final class AppLogDao extends AbstractDao {

    /**
     * createTable writes the table name literally in its SQL instead of using this constant, so a
     * rename has to be made in both places.
     */
    public static final String TABLENAME = "APP_LOG";

    /**
     * Properties of entity AppLog, with their column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument); its ordinal 0 is
         * cursor column 0 and bind parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogId = new Property(1, String.class, "logId", false, "LOG_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
    }


    public AppLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS "APP_LOG" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOG_ID\" TEXT NOT NULL ," + // 1: logId
                "\"TYPE\" TEXT NOT NULL ," + // 2: type
                "\"MESSAGE\" TEXT NOT NULL );"); // 3: message
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object obj) {
        AppLog entity = (AppLog) obj;
        // The statement can be reused for several entities. Clearing its bindings first stops an
        // entity whose id is null from inheriting the id bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves parameter 1 unbound, which is NULL, so the AUTOINCREMENT primary key
        // assigns a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // LOG_ID, TYPE and MESSAGE are NOT NULL columns and are bound with no null check, so all
        // three fields must be set before an insert or update.
        stmt.bindString(2, entity.logId);
        stmt.bindString(3, entity.type);
        stmt.bindString(4, entity.message);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object obj) {
        // Same column order and null handling as the DatabaseStatement overload above; the two
        // must be changed together.
        AppLog entity = (AppLog) obj;
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.logId);
        stmt.bindString(3, entity.type);
        stmt.bindString(4, entity.message);
    }

    /** Reads the key column. */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // Yields null when _id is NULL, otherwise the row id boxed as a Long.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    
    
    /** Reads a new entity from the cursor. */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Every field set by the constructor is overwritten from the cursor on the following
        // lines.
        AppLog entity = new AppLog(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.logId = cursor.getString(1);
        entity.type = cursor.getString(2);
        entity.message = cursor.getString(3);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        AppLog entity = (AppLog) obj;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.logId = cursor.getString(1);
        entity.type = cursor.getString(2);
        entity.message = cursor.getString(3);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object updateKeyAfterInsert(Object obj, long rowId) {
        ((AppLog) obj).id = rowId;
        // For example, rowId 42 sets the entity's id to 42 and returns 42, so a later hasKey
        // returns true.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object getKey(Object obj) {
        AppLog entity = (AppLog) obj;
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }
    
    @Override
    public final boolean hasKey(Object entity) {
        // Unlike getKey, this casts and dereferences without a null check, so a null entity
        // throws.
        return ((AppLog) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
