/*
 * Maps Province objects to rows of the PROVINCE table through greenDAO's AbstractDao. createTable
 * builds the table together with an index on COUNTRY_ID. bindValues writes parameters 1–7 and the
 * readEntity pair read cursor columns 0–6 in the Properties order. Here COUNTRY_ID is the last
 * column, index 6, which differs from City's layout. A fresh entity is built through Province's
 * seven-argument constructor, while an existing one has its fields assigned directly.
 * updateKeyAfterInsert, getKey and hasKey manage the Long id.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.DaoSession;
import app.data.Province;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PROVINCE".
*/
public final class ProvinceDao extends AbstractDao {

    /**
     * createTable writes "PROVINCE" literally in its SQL, so this constant and that text must stay
     * equal.
     */
    public static final String TABLENAME = "PROVINCE";

    /**
     * Properties of entity Province, with their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NameTR = new Property(3, String.class, "nameTR", false, "NAME_TR");
        public final static Property NameDE = new Property(4, String.class, "nameDE", false, "NAME_DE");
        public final static Property NamePL = new Property(5, String.class, "namePL", false, "NAME_PL");
        /**
         * CountryId is a primitive long, which matches the NOT NULL COUNTRY_ID column; it sits
         * last, at ordinal 6.
         */
        public final static Property CountryId = new Property(6, long.class, "countryId", false, "COUNTRY_ID");
    }


    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so repeated calls
        // don't fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite assigns the row id when
        // none is bound. The index created after the table lets lookups by COUNTRY_ID avoid a full
        // scan.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL ," + // 1: code
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"NAME_TR\" TEXT," + // 3: nameTR
                "\"NAME_DE\" TEXT," + // 4: nameDE
                "\"NAME_PL\" TEXT," + // 5: namePL
                "\"COUNTRY_ID\" INTEGER NOT NULL );"); // 6: countryId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PROVINCE_COUNTRY_ID" +
                " ON \"PROVINCE\"" +
                " (\"COUNTRY_ID\");");
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object obj) {
        Province entity = (Province) obj;
        // Clearing first makes optional names skipped for this entity NULL instead of values bound
        // earlier.
        stmt.clearBindings();
 
        Long id = entity.id;
        // Without an id, parameter 1 stays NULL and SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // code and nameEn are bound unconditionally, matching the NOT NULL CODE and NAME columns.
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.nameEn);
 
        String nameTR = entity.nameTr;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDe;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
 
        // A null namePl leaves NAME_PL as NULL.
        String namePL = entity.namePl;
        if (namePL != null) {
            stmt.bindString(6, namePL);
        }
        // The primitive countryId is always bound to the last parameter, 7; an unset field is
        // stored as 0.
        stmt.bindLong(7, entity.countryId);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object obj) {
        Province entity = (Province) obj;
        // Same parameter order and null checks as the DatabaseStatement overload; change both
        // together.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.nameEn);
 
        String nameTR = entity.nameTr;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDe;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
 
        String namePL = entity.namePl;
        if (namePL != null) {
            stmt.bindString(6, namePL);
        }
        stmt.bindLong(7, entity.countryId);
    }

    /** Reads the key column. */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // Yields null for a NULL _id, otherwise the key as a Long.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    
    
    /** Reads a new entity from the cursor. */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // The constructor's arguments follow the column order exactly: id, code, name, the three
        // translated names, then countryId.
        Province entity = new Province( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.getString(1), // code
            cursor.getString(2), // name
            cursor.isNull(3) ? null : cursor.getString(3), // nameTR
            cursor.isNull(4) ? null : cursor.getString(4), // nameDE
            cursor.isNull(5) ? null : cursor.getString(5), // namePL
            cursor.getLong(6) // countryId
        );
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        // Fills an existing Province with the same column mapping that the constructor call above
        // uses.
        Province entity = (Province) obj;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.nameEn = cursor.getString(2);
        entity.nameTr = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDe = cursor.isNull(4) ? null : cursor.getString(4);
        entity.namePl = cursor.isNull(5) ? null : cursor.getString(5);
        // Read without a NULL check because the field is a primitive long and the column is NOT
        // NULL.
        entity.countryId = cursor.getLong(6);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object updateKeyAfterInsert(Object obj, long rowId) {
        ((Province) obj).id = rowId;
        // For example, rowId 5 makes the entity's id 5, and it is returned as the key.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object getKey(Object obj) {
        Province entity = (Province) obj;
        // A null entity yields a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Only checks the entity for null. */
    @Override
    public final void attachEntity(Object obj) {
        ((Province) obj).getClass();
    }
    
    @Override
    public final boolean hasKey(Object entity) {
        // Casts and dereferences directly, so a null entity throws.
        return ((Province) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
