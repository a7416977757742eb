/*
 * Maps Country objects to rows of the COUNTRY table through greenDAO's AbstractDao. The bindValues
 * overloads write an entity into parameters 1–7 and the readEntity pair read cursor columns 0–6
 * back in the same order. CODE and NAME are always bound. NAME_TR, NAME_DE, IMAGEPATH and NAME_PL
 * are bound only when non-null and come back as null when the column is NULL. updateKeyAfterInsert
 * stores the new row id so that getKey and hasKey report it.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.Country;
import app.data.DaoSession;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "COUNTRY".
*/
public final class CountryDao extends AbstractDao {

    /**
     * The name of the table that holds Country rows.
     */
    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country, with their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * The NAME column is written from and read into the entity field nameEn.
         */
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NameTR = new Property(3, String.class, "nameTR", false, "NAME_TR");
        public final static Property NameDE = new Property(4, String.class, "nameDE", false, "NAME_DE");
        /**
         * Imagepath is an optional text column, ordinal 5, which is bind parameter 6 and cursor
         * column 5.
         */
        public final static Property Imagepath = new Property(5, String.class, "imagepath", false, "IMAGEPATH");
        public final static Property NamePL = new Property(6, String.class, "namePL", false, "NAME_PL");
    }


    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object obj) {
        Country entity = (Country) obj;
        // Reset before binding so that optional columns skipped for this entity are NULL rather
        // than values left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves parameter 1 NULL so that the database assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // code and nameEn are bound without null checks, so a Country needs both before it is
        // written.
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.nameEn);
 
        // Parameter 4 is NAME_TR and is taken from the entity field nameTr.
        String nameTR = entity.nameTr;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDe;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
 
        // A null imagepath leaves IMAGEPATH as NULL.
        String imagepath = entity.imagepath;
        if (imagepath != null) {
            stmt.bindString(6, imagepath);
        }
 
        String namePL = entity.namePl;
        if (namePL != null) {
            stmt.bindString(7, namePL);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object obj) {
        Country entity = (Country) obj;
        // Same order and null handling as the DatabaseStatement overload; keep both in step.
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
 
        String imagepath = entity.imagepath;
        if (imagepath != null) {
            stmt.bindString(6, imagepath);
        }
 
        String namePL = entity.namePl;
        if (namePL != null) {
            stmt.bindString(7, namePL);
        }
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
        Country entity = new Country(0);
        // Column indexes follow the Properties ordinals: 0 is _id, through to 6 for NAME_PL.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.nameEn = cursor.getString(2);
        entity.nameTr = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDe = cursor.isNull(4) ? null : cursor.getString(4);
        // IMAGEPATH is read as null when NULL, so callers have to handle a country with no image
        // path.
        entity.imagepath = cursor.isNull(5) ? null : cursor.getString(5);
        entity.namePl = cursor.isNull(6) ? null : cursor.getString(6);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        Country entity = (Country) obj;
        // Overwrites every mapped field of an existing Country from the current row.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.nameEn = cursor.getString(2);
        entity.nameTr = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDe = cursor.isNull(4) ? null : cursor.getString(4);
        entity.imagepath = cursor.isNull(5) ? null : cursor.getString(5);
        entity.namePl = cursor.isNull(6) ? null : cursor.getString(6);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object updateKeyAfterInsert(Object obj, long rowId) {
        ((Country) obj).id = rowId;
        // For example, rowId 7 sets the entity's id to 7 and returns 7.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object getKey(Object obj) {
        Country entity = (Country) obj;
        // A null entity yields a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }
    
    @Override
    public final boolean hasKey(Object entity) {
        // No null check, so passing null throws.
        return ((Country) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
