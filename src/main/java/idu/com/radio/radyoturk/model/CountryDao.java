package idu.com.radio.radyoturk.model;

import U0.l_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.Country;
import app.data.DaoSession;

import P7.c_2;

/**
 * DAO for table "COUNTRY".
*/
public final class CountryDao extends P7.a_2 {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country, with their column names.
     */
    public static class Properties {
        /**
         * Slot numbers used in binding are these positions plus one.
         */
        public final static c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        public final static c_2 Code = new c_2(1, String.class, "code", false, "CODE");
        public final static c_2 Name = new c_2(2, String.class, "name", false, "NAME");
        public final static c_2 NameTR = new c_2(3, String.class, "nameTR", false, "NAME_TR");
        public final static c_2 NameDE = new c_2(4, String.class, "nameDE", false, "NAME_DE");
        public final static c_2 Imagepath = new c_2(5, String.class, "imagepath", false, "IMAGEPATH");
        public final static c_2 NamePL = new c_2(6, String.class, "namePL", false, "NAME_PL");
    }


    public CountryDao(S7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void d(l_2 stmt, Object obj) {
        Country entity = (Country) obj;
        // Clears the slots so each skipped optional column becomes NULL.
        stmt.h();
 
        Long id = entity.id;
        if (id != null) {
            stmt.c(1, id);
        }
        // Code and name are always bound, so the entity must hold both.
        stmt.d(entity.code,2);
        stmt.d(entity.name,3);
 
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.d(nameTR, 4);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.d(nameDE, 5);
        }
 
        // Image path is optional and stays NULL when absent.
        String imagepath = entity.imagepath;
        if (imagepath != null) {
            stmt.d(imagepath, 6);
        }
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.d(namePL, 7);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void e(SQLiteStatement stmt, Object obj) {
        Country entity = (Country) obj;
        // Clears earlier values so that a reused statement carries no stale bindings.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.name);
 
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
 
        String imagepath = entity.imagepath;
        if (imagepath != null) {
            stmt.bindString(6, imagepath);
        }
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.bindString(7, namePL);
        }
    }

    /** Reads the key column. */
    @Override
    public final Object v(Cursor cursor) {
        // A null key column gives a null key, not 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    
    
    /** Reads a new entity from the cursor. */
    @Override
    public final Object t(Cursor cursor) {
        // Columns 3 to 6 are nullable and read behind isNull checks; code and name are read
        // directly.
        Country entity = new Country(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        entity.imagepath = cursor.isNull(5) ? null : cursor.getString(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void u(Cursor cursor, Object obj) {
        Country entity = (Country) obj;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        entity.imagepath = cursor.isNull(5) ? null : cursor.getString(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object B(long rowId, Object obj) {
        ((Country) obj).id = rowId;
        // Returns the row id as well as storing it, so the caller can use it as the key.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object j(Object obj) {
        Country entity = (Country) obj;
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }
    
}
