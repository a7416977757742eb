/*
 * Maps Radio objects to and from rows of the RADIO table for greenDAO. The Properties descriptors
 * name twenty columns; the two bindValues overloads copy an entity's fields into a prepared
 * statement, and the two readEntity methods copy a cursor row back into an entity. Both directions
 * use the same column order, with bind positions one higher than cursor indexes because statement
 * parameters count from 1. Booleans are stored as 1 or 0, and an unset nullable field is left
 * unbound, so it is written as NULL. After an insert, updateKeyAfterInsert stores the new row id
 * in the entity, and attachEntity links a loaded entity to the session held in daoSession.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import app.data.DaoSession;
import app.data.Radio;

/**
DAO for table "RADIO".
*/
public final class RadioDao extends AbstractDao {

    public static final String TABLENAME = "RADIO";

    /**
     * Properties of entity Radio.<br/>
     * Can be used for building queries and for referencing column names.
    */
    public static class Properties {
        /**
         * Each descriptor gives the ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the cursor index readEntity uses, so Id at 0 is read from column 0
         * and bound at position 1.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property NameNormalized = new Property(2, String.class, "nameNormalized", false, "NAME_NORMALIZED");
        public static final Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public static final Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        public static final Property Url = new Property(5, String.class, "url", false, "URL");
        public static final Property Imagepath = new Property(6, String.class, "imagepath", false, "IMAGEPATH");
        public static final Property Imagebackcolor = new Property(7, String.class, "imagebackcolor", false, "IMAGEBACKCOLOR");
        public static final Property LastPlayedAt = new Property(8, Long.class, "lastPlayedAt", false, "LAST_PLAYED_AT");
        public static final Property Favourite = new Property(9, Boolean.class, "favourite", false, "FAVOURITE");
        public static final Property Active = new Property(10, Boolean.class, "active", false, "ACTIVE");
        public static final Property SortOrder = new Property(11, Long.class, "sortOrder", false, "SORT_ORDER");
        public static final Property CityPosition = new Property(12, Long.class, "cityPosition", false, "CITY_POSITION");
        /**
         * Favourites and CountryId use primitive long, so they have no null case: they are always
         * bound and read without an isNull check.
         */
        public static final Property Favourites = new Property(13, long.class, "favourites", false, "FAVOURITES");
        public static final Property FavouriteSynchronized = new Property(14, Boolean.class, "favouriteSynchronized", false, "FAVOURITE_SYNCHRONIZED");
        public static final Property CityId = new Property(15, Long.class, "CityId", false, "CITY_ID");
        public static final Property CountryId = new Property(16, long.class, "countryId", false, "COUNTRY_ID");
        public static final Property FavouriteSortOrder = new Property(17, Long.class, "favouriteSortOrder", false, "FAVOURITE_SORT_ORDER");
        public static final Property VisibleByGenre = new Property(18, Boolean.class, "visibleByGenre", false, "VISIBLE_BY_GENRE");
        public static final Property ProvinceId = new Property(19, Long.class, "ProvinceId", false, "PROVINCE_ID");
    }

    /**
     * Shared session handed to entities in attachEntity; the constructor does not assign it, so it
     * stays null until set from outside.
     */
    public DaoSession daoSession;


    /**
     * Passes the config and session to AbstractDao, which uses them for the table's statements.
     */
    public RadioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(DatabaseStatement stmt, Object o) {
        Radio entity = (Radio) o;
        // Clearing first matters because a skipped nullable field must end up NULL, not keep the
        // value bound on an earlier use of the same statement.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so the insert supplies NULL for the key and the row
        // id it returns is later stored by updateKeyAfterInsert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These six strings are bound without a null check; Android's SQLiteStatement rejects a
        // null string, so these fields must be set before saving.
        stmt.bindString(2, entity.name);
        stmt.bindString(3, entity.nameNormalized);
        stmt.bindString(4, entity.description);
        stmt.bindString(5, entity.language);
        stmt.bindString(6, entity.url);
        // Positions follow the Properties order: logo fills IMAGEPATH and streamType fills
        // IMAGEBACKCOLOR, and readEntity reads them back from the same columns.
        stmt.bindString(7, entity.logo);
 
        String imagebackcolor = entity.streamType;
        if (imagebackcolor != null) {
            stmt.bindString(8, imagebackcolor);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.bindLong(9, lastPlayedAt);
        }
 
        Boolean favourite = entity.isFavorite;
        if (favourite != null) {
            // Example: isFavorite true binds 1, false binds 0, and null binds nothing, so
            // readEntity later turns 1 into true and NULL into null.
            stmt.bindLong(10, favourite ? 1L: 0L);
        }
 
        Boolean active = entity.isActive;
        if (active != null) {
            stmt.bindLong(11, active ? 1L: 0L);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(12, sortOrder);
        }
 
        Long cityPosition = entity.cityPosition;
        if (cityPosition != null) {
            stmt.bindLong(13, cityPosition);
        }
        // Primitive field, so it is bound without a check; a fresh entity contributes 0 unless
        // set.
        stmt.bindLong(14, entity.favourites);
 
        // isPlaying is the value stored in FAVOURITE_SYNCHRONIZED and read back from column 14.
        Boolean favouriteSynchronized = entity.isPlaying;
        if (favouriteSynchronized != null) {
            stmt.bindLong(15, favouriteSynchronized ? 1L: 0L);
        }
 
        Long cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(16, cityId);
        }
        stmt.bindLong(17, entity.countryId);
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.bindLong(18, favouriteSortOrder);
        }
 
        Boolean visibleByGenre = entity.visibleByGenre;
        if (visibleByGenre != null) {
            stmt.bindLong(19, visibleByGenre ? 1L: 0L);
        }
 
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            stmt.bindLong(20, provinceId);
        }
    }

    /** @inheritdoc */
    @Override    
    public final void bindValues(SQLiteStatement stmt, Object o) {
        // Same bindings as the DatabaseStatement overload for a plain SQLiteStatement; a change to
        // one column order must be made in both.
        Radio entity = (Radio) o;
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.name);
        stmt.bindString(3, entity.nameNormalized);
        stmt.bindString(4, entity.description);
        stmt.bindString(5, entity.language);
        stmt.bindString(6, entity.url);
        stmt.bindString(7, entity.logo);
 
        String imagebackcolor = entity.streamType;
        if (imagebackcolor != null) {
            stmt.bindString(8, imagebackcolor);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.bindLong(9, lastPlayedAt);
        }
 
        Boolean favourite = entity.isFavorite;
        if (favourite != null) {
            stmt.bindLong(10, favourite ? 1L: 0L);
        }
 
        Boolean active = entity.isActive;
        if (active != null) {
            stmt.bindLong(11, active ? 1L: 0L);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(12, sortOrder);
        }
 
        Long cityPosition = entity.cityPosition;
        if (cityPosition != null) {
            stmt.bindLong(13, cityPosition);
        }
        stmt.bindLong(14, entity.favourites);
 
        Boolean favouriteSynchronized = entity.isPlaying;
        if (favouriteSynchronized != null) {
            stmt.bindLong(15, favouriteSynchronized ? 1L: 0L);
        }
 
        Long cityId = entity.cityId;
        if (cityId != null) {
            stmt.bindLong(16, cityId);
        }
        stmt.bindLong(17, entity.countryId);
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.bindLong(18, favouriteSortOrder);
        }
 
        Boolean visibleByGenre = entity.visibleByGenre;
        if (visibleByGenre != null) {
            stmt.bindLong(19, visibleByGenre ? 1L: 0L);
        }
 
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            stmt.bindLong(20, provinceId);
        }
    }

    @Override
    public final void attachEntity(Object o) {
        Radio entity = (Radio) o;
        // The session comes from this DAO's field; when that field is null, the entity's radioDao
        // is also set to null rather than failing.
        entity.daoSession = daoSession;
        entity.radioDao = entity.daoSession != null ? entity.daoSession.radioDao : null;
    }

    /** @inheritdoc */
    @Override
    public final Object readKey(Cursor cursor, int offset) {
        // The key is the _id column at index 0; a NULL there gives a null key.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        // Builds a Radio through its one-argument constructor, then overwrites all twenty mapped
        // fields from the cursor, so nothing the constructor set survives for these fields.
        Radio entity = new Radio(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.name = cursor.getString(1);
        entity.nameNormalized = cursor.getString(2);
        entity.description = cursor.getString(3);
        entity.language = cursor.getString(4);
        entity.url = cursor.getString(5);
        entity.logo = cursor.getString(6);
        entity.streamType = cursor.isNull(7) ? null : cursor.getString(7);
        entity.lastPlayedAt = cursor.isNull(8) ? null : cursor.getLong(8);
        // Any non-zero stored value reads as true, so 1 gives true, 0 false and NULL null.
        entity.isFavorite = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.isActive = cursor.isNull(10) ? null : cursor.getShort(10) != 0;
        entity.sortOrder = cursor.isNull(11) ? null : cursor.getLong(11);
        entity.cityPosition = cursor.isNull(12) ? null : cursor.getLong(12);
        // Read with no isNull check, matching its primitive type.
        entity.favourites = cursor.getLong(13);
        entity.isPlaying = cursor.isNull(14) ? null : cursor.getShort(14) != 0;
        entity.cityId = cursor.isNull(15) ? null : cursor.getLong(15);
        entity.countryId = cursor.getLong(16);
        entity.favouriteSortOrder = cursor.isNull(17) ? null : cursor.getLong(17);
        entity.visibleByGenre = cursor.isNull(18) ? null : cursor.getShort(18) != 0;
        entity.provinceId = cursor.isNull(19) ? null : cursor.getLong(19);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, Object o, int offset) {
        // Same mapping as the other readEntity, but it fills an existing entity in place, so every
        // mapped field is replaced with the row's values.
        Radio entity = (Radio) o;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.name = cursor.getString(1);
        entity.nameNormalized = cursor.getString(2);
        entity.description = cursor.getString(3);
        entity.language = cursor.getString(4);
        entity.url = cursor.getString(5);
        entity.logo = cursor.getString(6);
        entity.streamType = cursor.isNull(7) ? null : cursor.getString(7);
        entity.lastPlayedAt = cursor.isNull(8) ? null : cursor.getLong(8);
        entity.isFavorite = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.isActive = cursor.isNull(10) ? null : cursor.getShort(10) != 0;
        entity.sortOrder = cursor.isNull(11) ? null : cursor.getLong(11);
        entity.cityPosition = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.favourites = cursor.getLong(13);
        entity.isPlaying = cursor.isNull(14) ? null : cursor.getShort(14) != 0;
        entity.cityId = cursor.isNull(15) ? null : cursor.getLong(15);
        entity.countryId = cursor.getLong(16);
        entity.favouriteSortOrder = cursor.isNull(17) ? null : cursor.getLong(17);
        entity.visibleByGenre = cursor.isNull(18) ? null : cursor.getShort(18) != 0;
        entity.provinceId = cursor.isNull(19) ? null : cursor.getLong(19);
     }
    
    /** @inheritdoc */
    @Override
    public final Object updateKeyAfterInsert(Object o, long rowId) {
        ((Radio) o).id = rowId;
        // Writes the database row id into the entity so that hasKey and getKey see it after
        // insert; the long is boxed to a Long for the return.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object getKey(Object o) {
        // A null entity yields a null key instead of an exception.
        Radio entity = (Radio) o;
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(Object entity) {
        // Unlike getKey, expects a non-null entity; true only once an id is set, for example after
        // updateKeyAfterInsert.
        return ((Radio) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that loaded Radio rows may be changed by updates.
        return true;
    }
}
