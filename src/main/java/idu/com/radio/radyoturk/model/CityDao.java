/*
 * Maps City objects to rows of the CITY table through greenDAO's AbstractDao. The bindValues
 * overloads write parameters 1–8 and the readEntity pair read cursor columns 0–7, both in the
 * order given by the Properties ordinals. CODE, NAME and COUNTRY_ID are always bound. The four
 * optional columns (the three translated names and PROVINCE_ID) are bound only when non-null and
 * are read back as null when the column is NULL. The Long id is filled in after an insert by
 * updateKeyAfterInsert and is reported by getKey and hasKey.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.City;
import app.data.DaoSession;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "CITY".
*/
public final class CityDao extends AbstractDao {

    /**
     * The name of the table whose rows this DAO reads and writes.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City, with their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        /**
         * The property is named Name, but the NAME column is filled from and read into the entity
         * field nameEn.
         */
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NameTR = new Property(3, String.class, "nameTR", false, "NAME_TR");
        public final static Property NameDE = new Property(4, String.class, "nameDE", false, "NAME_DE");
        /**
         * CountryId is declared with the primitive long.class, so the value is always present.
         * ProvinceId below uses Long.class and may be null.
         */
        public final static Property CountryId = new Property(5, long.class, "countryId", false, "COUNTRY_ID");
        public final static Property NamePL = new Property(6, String.class, "namePL", false, "NAME_PL");
        public final static Property ProvinceId = new Property(7, Long.class, "provinceId", false, "PROVINCE_ID");
    }


    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object obj) {
        City entity = (City) obj;
        // Clearing first keeps optional parameters left unbound by this entity from holding values
        // bound for a previous entity, so they really are NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        // With no id, parameter 1 stays NULL and the database chooses the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Code and nameEn are bound unconditionally, so both must be non-null.
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.nameEn);
 
        // A null nameTR leaves NAME_TR as NULL instead of storing an empty string.
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
        // A primitive long can't be null, so COUNTRY_ID is always written; an unset field is
        // stored as 0.
        stmt.bindLong(6, entity.countryId);
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.bindString(7, namePL);
        }
 
        // provinceId is optional. Null leaves PROVINCE_ID as NULL, which readEntity turns back
        // into null rather than 0.
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            stmt.bindLong(8, provinceId);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object obj) {
        City entity = (City) obj;
        // Mirrors the DatabaseStatement overload above, with the same parameter numbers and null
        // checks.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.nameEn);
 
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.bindString(4, nameTR);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.bindString(5, nameDE);
        }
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
    public final Object readKey(Cursor cursor, int offset) {
        // Yields null for a NULL _id, otherwise the id as a Long.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    
    
    /** Reads a new entity from the cursor. */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        City entity = new City(0);
        // Cursor column n holds the property with ordinal n; for example, column 5 is COUNTRY_ID.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.nameEn = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        // countryId is read with no NULL check because the field is a primitive long.
        entity.countryId = cursor.getLong(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
        // The isNull check keeps a missing province as null; calling getLong directly would turn
        // NULL into 0.
        entity.provinceId = cursor.isNull(7) ? null : cursor.getLong(7);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        City entity = (City) obj;
        // Refills an existing City in place with the same column mapping as the method above.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.nameEn = cursor.getString(2);
        entity.nameTR = cursor.isNull(3) ? null : cursor.getString(3);
        entity.nameDE = cursor.isNull(4) ? null : cursor.getString(4);
        entity.countryId = cursor.getLong(5);
        entity.namePL = cursor.isNull(6) ? null : cursor.getString(6);
        entity.provinceId = cursor.isNull(7) ? null : cursor.getLong(7);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object updateKeyAfterInsert(Object obj, long rowId) {
        ((City) obj).id = rowId;
        // The new row id becomes the entity's key, so hasKey returns true from then on.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object getKey(Object obj) {
        City entity = (City) obj;
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Only checks the entity for null. */
    @Override
    public final void attachEntity(Object obj) {
        ((City) obj).getClass();
    }
    
    @Override
    public final boolean hasKey(Object entity) {
        // Casts and dereferences directly, so a null entity throws a NullPointerException.
        return ((City) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
