package idu.com.radio.radyoturk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import P7.c_2;
import U0.l_2;
import app.data.DaoSession;
import app.data.Radio;

/**
DAO for table "RADIO".
*/
public final class RadioDao extends P7.a_2 {

    /**
     * Table name used by this DAO; the column names in Properties belong to this table.
     */
    public static final String TABLENAME = "RADIO";

    /**
     * Properties of entity Radio.<br/>
     * Can be used for building queries and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals (first argument) match cursor column indexes in t and u; bind slots in
         * d and e are the ordinal plus one.
         */
        public static final c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        public static final c_2 Name = new c_2(1, String.class, "name", false, "NAME");
        public static final c_2 NameNormalized = new c_2(2, String.class, "nameNormalized", false, "NAME_NORMALIZED");
        public static final c_2 Description = new c_2(3, String.class, "description", false, "DESCRIPTION");
        public static final c_2 Language = new c_2(4, String.class, "language", false, "LANGUAGE");
        public static final c_2 Url = new c_2(5, String.class, "url", false, "URL");
        public static final c_2 Imagepath = new c_2(6, String.class, "imagepath", false, "IMAGEPATH");
        public static final c_2 Imagebackcolor = new c_2(7, String.class, "imagebackcolor", false, "IMAGEBACKCOLOR");
        public static final c_2 LastPlayedAt = new c_2(8, Long.class, "lastPlayedAt", false, "LAST_PLAYED_AT");
        public static final c_2 Favourite = new c_2(9, Boolean.class, "favourite", false, "FAVOURITE");
        public static final c_2 Active = new c_2(10, Boolean.class, "active", false, "ACTIVE");
        public static final c_2 SortOrder = new c_2(11, Long.class, "sortOrder", false, "SORT_ORDER");
        public static final c_2 CityPosition = new c_2(12, Long.class, "cityPosition", false, "CITY_POSITION");
        /**
         * Primitive long, so unlike the boxed columns it is always bound and read without a null
         * check.
         */
        public static final c_2 Favourites = new c_2(13, long.class, "favourites", false, "FAVOURITES");
        public static final c_2 FavouriteSynchronized = new c_2(14, Boolean.class, "favouriteSynchronized", false, "FAVOURITE_SYNCHRONIZED");
        public static final c_2 CityId = new c_2(15, Long.class, "CityId", false, "CITY_ID");
        /**
         * Primitive long like Favourites: always bound at slot 17 and read straight from column
         * 16.
         */
        public static final c_2 CountryId = new c_2(16, long.class, "countryId", false, "COUNTRY_ID");
        public static final c_2 FavouriteSortOrder = new c_2(17, Long.class, "favouriteSortOrder", false, "FAVOURITE_SORT_ORDER");
        public static final c_2 VisibleByGenre = new c_2(18, Boolean.class, "visibleByGenre", false, "VISIBLE_BY_GENRE");
        public static final c_2 ProvinceId = new c_2(19, Long.class, "ProvinceId", false, "PROVINCE_ID");
    }

    public DaoSession daoSession;


    public RadioDao(S7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override    
    public final void d(l_2 stmt, Object o) {
        // Bind order must follow the Properties ordinals; shifting one slot misplaces every later
        // column.
        Radio entity = (Radio) o;
        // Clears earlier bindings first, so a null field skipped below ends up unbound instead of
        // keeping the previous row's value.
        stmt.h();
 
        Long id = entity.id;
        if (id != null) {
            // A null id is left unbound so the insert can take a new row id; B then writes that id
            // back.
            stmt.c(1, id);
        }
        // Columns 2 to 7 are bound without null checks, unlike imagebackcolor, so this code treats
        // them as required.
        stmt.d(entity.name, 2);
        stmt.d(entity.nameNormalized, 3);
        stmt.d(entity.description, 4);
        stmt.d(entity.language, 5);
        stmt.d(entity.url, 6);
        stmt.d(entity.imagepath, 7);
 
        String imagebackcolor = entity.imagebackcolor;
        if (imagebackcolor != null) {
            stmt.d(imagebackcolor, 8);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.c(9, lastPlayedAt);
        }
 
        Boolean favourite = entity.favourite;
        if (favourite != null) {
            // Booleans are stored as 1 or 0; t and u read them back as getShort(...) != 0.
            stmt.c(10, favourite ? 1L: 0L);
        }
 
        Boolean active = entity.active;
        if (active != null) {
            stmt.c(11, active ? 1L: 0L);
        }
 
        Long sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.c(12, sortOrder);
        }
 
        Long cityPosition = entity.cityPosition;
        if (cityPosition != null) {
            stmt.c(13, cityPosition);
        }
        // No null check, because favourites is a primitive long.
        stmt.c(14, entity.favourites);
 
        Boolean favouriteSynchronized = entity.favouriteSynchronized;
        if (favouriteSynchronized != null) {
            stmt.c(15, favouriteSynchronized ? 1L: 0L);
        }
 
        Long cityId = entity.cityId;
        if (cityId != null) {
            stmt.c(16, cityId);
        }
        stmt.c(17, entity.countryId);
 
        Long favouriteSortOrder = entity.favouriteSortOrder;
        if (favouriteSortOrder != null) {
            stmt.c(18, favouriteSortOrder);
        }
 
        Boolean visibleByGenre = entity.visibleByGenre;
        if (visibleByGenre != null) {
            stmt.c(19, visibleByGenre ? 1L: 0L);
        }
 
        Long provinceId = entity.provinceId;
        if (provinceId != null) {
            stmt.c(20, provinceId);
        }
    }

    /** @inheritdoc */
    @Override    
    public final void e(SQLiteStatement stmt, Object o) {
        // Same slot layout as d, but binds straight to an Android SQLiteStatement; keep the two
        // methods in step.
        Radio entity = (Radio) o;
        // Without clearBindings, a reused statement would keep values from the last entity
        // wherever a field here is null.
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
        stmt.bindString(7, entity.imagepath);
 
        String imagebackcolor = entity.imagebackcolor;
        if (imagebackcolor != null) {
            stmt.bindString(8, imagebackcolor);
        }
 
        Long lastPlayedAt = entity.lastPlayedAt;
        if (lastPlayedAt != null) {
            stmt.bindLong(9, lastPlayedAt);
        }
 
        Boolean favourite = entity.favourite;
        if (favourite != null) {
            stmt.bindLong(10, favourite ? 1L: 0L);
        }
 
        Boolean active = entity.active;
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
 
        Boolean favouriteSynchronized = entity.favouriteSynchronized;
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
    public final void b(Object o) {
        Radio entity = (Radio) o;
        entity.daoSession = daoSession;
        // Gives the entity its session and this DAO; with no session both are null.
        entity.radioDao = entity.daoSession != null ? entity.daoSession.radioDao : null;
    }

    /** @inheritdoc */
    @Override
    public final Object v(Cursor cursor) {
        // Reads only the key column 0; a NULL there gives null, not 0.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object t(Cursor cursor) {
        // Column indexes here are the Properties ordinals, one below the bind slots in d and e.
        Radio entity = new Radio(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        // Read without isNull, the same columns d binds without a null check.
        entity.name = cursor.getString(1);
        entity.nameNormalized = cursor.getString(2);
        entity.description = cursor.getString(3);
        entity.language = cursor.getString(4);
        entity.url = cursor.getString(5);
        entity.imagepath = cursor.getString(6);
        entity.imagebackcolor = cursor.isNull(7) ? null : cursor.getString(7);
        entity.lastPlayedAt = cursor.isNull(8) ? null : cursor.getLong(8);
        // Any nonzero stored value reads as true; NULL stays null, not false.
        entity.favourite = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.active = cursor.isNull(10) ? null : cursor.getShort(10) != 0;
        entity.sortOrder = cursor.isNull(11) ? null : cursor.getLong(11);
        entity.cityPosition = cursor.isNull(12) ? null : cursor.getLong(12);
        // Primitive field: a NULL in this column would read as 0.
        entity.favourites = cursor.getLong(13);
        entity.favouriteSynchronized = cursor.isNull(14) ? null : cursor.getShort(14) != 0;
        entity.cityId = cursor.isNull(15) ? null : cursor.getLong(15);
        entity.countryId = cursor.getLong(16);
        entity.favouriteSortOrder = cursor.isNull(17) ? null : cursor.getLong(17);
        entity.visibleByGenre = cursor.isNull(18) ? null : cursor.getShort(18) != 0;
        entity.provinceId = cursor.isNull(19) ? null : cursor.getLong(19);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void u(Cursor cursor, Object o) {
        // Overwrites every field of an existing entity from the current cursor row; must stay in
        // step with t.
        Radio entity = (Radio) o;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.name = cursor.getString(1);
        entity.nameNormalized = cursor.getString(2);
        entity.description = cursor.getString(3);
        entity.language = cursor.getString(4);
        entity.url = cursor.getString(5);
        entity.imagepath = cursor.getString(6);
        entity.imagebackcolor = cursor.isNull(7) ? null : cursor.getString(7);
        entity.lastPlayedAt = cursor.isNull(8) ? null : cursor.getLong(8);
        entity.favourite = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.active = cursor.isNull(10) ? null : cursor.getShort(10) != 0;
        entity.sortOrder = cursor.isNull(11) ? null : cursor.getLong(11);
        entity.cityPosition = cursor.isNull(12) ? null : cursor.getLong(12);
        entity.favourites = cursor.getLong(13);
        entity.favouriteSynchronized = cursor.isNull(14) ? null : cursor.getShort(14) != 0;
        entity.cityId = cursor.isNull(15) ? null : cursor.getLong(15);
        entity.countryId = cursor.getLong(16);
        entity.favouriteSortOrder = cursor.isNull(17) ? null : cursor.getLong(17);
        entity.visibleByGenre = cursor.isNull(18) ? null : cursor.getShort(18) != 0;
        entity.provinceId = cursor.isNull(19) ? null : cursor.getLong(19);
     }
    
    /** @inheritdoc */
    @Override
    public final Object B(long rowId, Object o) {
        ((Radio) o).id = rowId;
        // Writes the new row id onto the entity and returns it boxed as the key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object j(Object o) {
        Radio entity = (Radio) o;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

}
