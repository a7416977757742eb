package idu.com.radio.radyoturk.model;

import U0.l_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.City;
import app.data.DaoSession;

import P7.c_2;

/**
 * DAO for table "CITY".
*/
public final class CityDao extends P7.a_2 {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City, with their column names.
     */
    public static class Properties {
        /**
         * Position 5 (COUNTRY_ID) is a primitive long, so it is always bound and read and never
         * null.
         */
        public final static c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        public final static c_2 Code = new c_2(1, String.class, "code", false, "CODE");
        public final static c_2 Name = new c_2(2, String.class, "name", false, "NAME");
        public final static c_2 NameTR = new c_2(3, String.class, "nameTR", false, "NAME_TR");
        public final static c_2 NameDE = new c_2(4, String.class, "nameDE", false, "NAME_DE");
        public final static c_2 CountryId = new c_2(5, long.class, "countryId", false, "COUNTRY_ID");
        public final static c_2 NamePL = new c_2(6, String.class, "namePL", false, "NAME_PL");
        public final static c_2 ProvinceId = new c_2(7, Long.class, "provinceId", false, "PROVINCE_ID");
    }


    public CityDao(S7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void d(l_2 stmt, Object obj) {
        City entity = (City) obj;
        // Clears all slots first, so every optional column skipped below is written as SQL NULL.
        stmt.h();
 
        Long id = entity.id;
        if (id != null) {
            stmt.c(1, id);
        }
        // Code and name are bound with no null check, so the entity must hold both.
        stmt.d(entity.code,2);
        stmt.d(entity.name,3);
 
        String nameTR = entity.nameTR;
        // Optional names are bound only when set, and a missing one stays NULL through the cleared
        // binding.
        if (nameTR != null) {
            stmt.d(nameTR, 4);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.d(nameDE, 5);
        }
        // Bound without a check because countryId is primitive; an unset value is stored as 0.
        stmt.c(6, entity.countryId);
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.d(namePL, 7);
        }
 
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            // Slot 8 matches cursor position 7; the two must stay one apart.
            stmt.c(8, provinceId);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void e(SQLiteStatement stmt, Object obj) {
        City entity = (City) obj;
        // Clears the slots so that skipped optional values are NULL, not values from the last row.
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
        // Primitive field, so slot 6 is always bound.
        stmt.bindLong(6, entity.countryId);
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.bindString(7, namePL);
        }
 
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            stmt.bindLong(8, provinceId);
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
        // Columns read with isNull checks map to nullable fields; code and name are read directly.
        City entity = new City(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        // getLong has no isNull check; the primitive field cannot hold null.
        entity.countryId = cursor.getLong(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
        // Checked for null first so a missing province stays null rather than becoming 0.
        entity.provinceId = cursor.isNull(7) ? null : cursor.getLong(7);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void u(Cursor cursor, Object obj) {
        City entity = (City) obj;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        entity.countryId = cursor.getLong(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
        entity.provinceId = cursor.isNull(7) ? null : cursor.getLong(7);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object B(long rowId, Object obj) {
        ((City) obj).id = rowId;
        // Returns the row id as well as storing it, so the caller can use it as the key.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object j(Object obj) {
        City entity = (City) obj;
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Only checks the entity for null. */
    @Override
    public final void b(Object obj) {
        ((City) obj).getClass();
    }
    
}
