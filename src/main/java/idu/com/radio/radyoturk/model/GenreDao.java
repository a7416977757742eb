package idu.com.radio.radyoturk.model;

import U0.l_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.DaoSession;
import app.data.Genre;

import P7.c_2;

/**
 * DAO for table "GENRE".
*/
public final class GenreDao extends P7.a_2 {

    public static final String TABLENAME = "GENRE";

    /**
     * Properties of entity Genre, with their column names.
     */
    public static class Properties {
        /**
         * Thirteen columns at positions 0 to 12, bound at slots 1 to 13.
         */
        public final static c_2 Id = new c_2(0, Long.class, "id", true, "_id");
        public final static c_2 Code = new c_2(1, String.class, "code", false, "CODE");
        public final static c_2 Name = new c_2(2, String.class, "name", false, "NAME");
        public final static c_2 Backcolor = new c_2(3, String.class, "backcolor", false, "BACKCOLOR");
        public final static c_2 Forecolor = new c_2(4, String.class, "forecolor", false, "FORECOLOR");
        public final static c_2 CodeTR = new c_2(5, String.class, "codeTR", false, "CODE_TR");
        public final static c_2 NameTR = new c_2(6, String.class, "nameTR", false, "NAME_TR");
        public final static c_2 CodeDE = new c_2(7, String.class, "codeDE", false, "CODE_DE");
        public final static c_2 NameDE = new c_2(8, String.class, "nameDE", false, "NAME_DE");
        /**
         * VISIBLE is stored as an integer, 1 for true and 0 for false, not as a native boolean.
         */
        public final static c_2 Visible = new c_2(9, Boolean.class, "visible", false, "VISIBLE");
        public final static c_2 SortOrder = new c_2(10, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static c_2 CodePL = new c_2(11, String.class, "codePL", false, "CODE_PL");
        public final static c_2 NamePL = new c_2(12, String.class, "namePL", false, "NAME_PL");
    }


    public GenreDao(S7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void d(l_2 stmt, Object obj) {
        Genre entity = (Genre) obj;
        // Clears the slots so every skipped nullable column is written as NULL.
        stmt.h();
 
        Long id = entity.id;
        if (id != null) {
            stmt.c(1, id);
        }
        // Code and name are bound without checks, so the entity must hold both.
        stmt.d(entity.code,2);
        stmt.d(entity.name,3);
 
        String backcolor = entity.backcolor;
        if (backcolor != null) {
            stmt.d(backcolor, 4);
        }
 
        String forecolor = entity.forecolor;
        if (forecolor != null) {
            stmt.d(forecolor, 5);
        }
 
        String codeTR = entity.codeTR;
        if (codeTR != null) {
            stmt.d(codeTR, 6);
        }
 
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.d(nameTR, 7);
        }
 
        String codeDE = entity.codeDE;
        if (codeDE != null) {
            stmt.d(codeDE, 8);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.d(nameDE, 9);
        }
 
        Boolean visible = entity.visible;
        if (visible != null) {
            // A Boolean maps to 1 or 0; a null Boolean leaves the slot NULL, which stays distinct
            // from false.
            stmt.c(10, visible ? 1L: 0L);
        }
 
        Integer sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            // The Integer is widened to long for binding, so every int value fits.
            stmt.c(11, sortOrder);
        }
 
        String codePL = entity.codePL;
        if (codePL != null) {
            stmt.d(codePL, 12);
        }
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.d(namePL, 13);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void e(SQLiteStatement stmt, Object obj) {
        Genre entity = (Genre) obj;
        // Clears the slots first so that skipped columns get no stale values.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.code);
        stmt.bindString(3, entity.name);
 
        String backcolor = entity.backcolor;
        if (backcolor != null) {
            stmt.bindString(4, backcolor);
        }
 
        String forecolor = entity.forecolor;
        if (forecolor != null) {
            stmt.bindString(5, forecolor);
        }
 
        String codeTR = entity.codeTR;
        if (codeTR != null) {
            stmt.bindString(6, codeTR);
        }
 
        String nameTR = entity.nameTR;
        if (nameTR != null) {
            stmt.bindString(7, nameTR);
        }
 
        String codeDE = entity.codeDE;
        if (codeDE != null) {
            stmt.bindString(8, codeDE);
        }
 
        String nameDE = entity.nameDE;
        if (nameDE != null) {
            stmt.bindString(9, nameDE);
        }
 
        Boolean visible = entity.visible;
        if (visible != null) {
            // Same 1/0 encoding as the other bind method; the two must agree.
            stmt.bindLong(10, visible ? 1L: 0L);
        }
 
        Integer sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String codePL = entity.codePL;
        if (codePL != null) {
            stmt.bindString(12, codePL);
        }
 
        String namePL = entity.namePL;
        if (namePL != null) {
            stmt.bindString(13, namePL);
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
        Genre entity = new Genre(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.backcolor = cursor.isNull(3) ? null : cursor.getString(3);
        entity.forecolor = cursor.isNull(4) ? null : cursor.getString(4);
        entity.codeTR = cursor.isNull(5) ? null : cursor.getString(5);
        entity.nameTR = cursor.isNull(6) ? null : cursor.getString(6);
        entity.codeDE = cursor.isNull(7) ? null : cursor.getString(7);
        entity.nameDE = cursor.isNull(8) ? null : cursor.getString(8);
        // Any nonzero stored value reads as true, and NULL stays null instead of false.
        entity.visible = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        // Checked for null first so a missing sort order is not read as 0.
        entity.sortOrder = cursor.isNull(10) ? null : cursor.getInt(10);
        entity.codePL = cursor.isNull(11) ? null : cursor.getString(11);
        entity.namePL = cursor.isNull(12) ? null : cursor.getString(12);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void u(Cursor cursor, Object obj) {
        Genre entity = (Genre) obj;
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.code = cursor.getString(1);
        entity.name = cursor.getString(2);
        entity.backcolor = cursor.isNull(3) ? null : cursor.getString(3);
        entity.forecolor = cursor.isNull(4) ? null : cursor.getString(4);
        entity.codeTR = cursor.isNull(5) ? null : cursor.getString(5);
        entity.nameTR = cursor.isNull(6) ? null : cursor.getString(6);
        entity.codeDE = cursor.isNull(7) ? null : cursor.getString(7);
        entity.nameDE = cursor.isNull(8) ? null : cursor.getString(8);
        // Must decode the same way as the new-entity reader: NULL is null, nonzero is true.
        entity.visible = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.sortOrder = cursor.isNull(10) ? null : cursor.getInt(10);
        entity.codePL = cursor.isNull(11) ? null : cursor.getString(11);
        entity.namePL = cursor.isNull(12) ? null : cursor.getString(12);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object B(long rowId, Object obj) {
        ((Genre) obj).id = rowId;
        // Returns the row id as well as storing it, so the caller can use it as the key.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object j(Object obj) {
        Genre entity = (Genre) obj;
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
        ((Genre) obj).getClass();
    }
    
}
