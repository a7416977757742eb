/*
 * Maps Genre objects to the 13 columns of the GENRE table through greenDAO's AbstractDao. The
 * bindValues overloads write parameters 1–13 and the readEntity pair read cursor columns 0–12.
 * Both use the same pairing of columns to entity fields: CODE and NAME take nameEn and
 * localizedNameEn, each CODE_xx and NAME_xx pair takes nameXx and localizedNameXx, FORECOLOR takes
 * colorHex and VISIBLE takes isDefault. Because writing and reading use the same pairing, a Genre
 * comes back with the values it was saved with. The Boolean is stored as 1 or 0 and the Integer
 * sort order as an integer.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.DaoSession;
import app.data.Genre;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "GENRE".
*/
public final class GenreDao extends AbstractDao {

    /**
     * The name of the table that holds Genre rows.
     */
    public static final String TABLENAME = "GENRE";

    /**
     * Properties of entity Genre, with their column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; the other twelve properties follow in column order, ordinals
         * 1 to 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The CODE column is bound from and read into the entity field nameEn, not a field named
         * code.
         */
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Backcolor = new Property(3, String.class, "backcolor", false, "BACKCOLOR");
        public final static Property Forecolor = new Property(4, String.class, "forecolor", false, "FORECOLOR");
        public final static Property CodeTR = new Property(5, String.class, "codeTR", false, "CODE_TR");
        public final static Property NameTR = new Property(6, String.class, "nameTR", false, "NAME_TR");
        public final static Property CodeDE = new Property(7, String.class, "codeDE", false, "CODE_DE");
        public final static Property NameDE = new Property(8, String.class, "nameDE", false, "NAME_DE");
        /**
         * VISIBLE is declared as Boolean, is stored as the integer 1 or 0 and is mapped to the
         * entity field isDefault.
         */
        public final static Property Visible = new Property(9, Boolean.class, "visible", false, "VISIBLE");
        /**
         * SortOrder is a nullable Integer stored in an integer column.
         */
        public final static Property SortOrder = new Property(10, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property CodePL = new Property(11, String.class, "codePL", false, "CODE_PL");
        public final static Property NamePL = new Property(12, String.class, "namePL", false, "NAME_PL");
    }


    public GenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object obj) {
        Genre entity = (Genre) obj;
        // Clearing the bindings makes each optional column that this entity skips NULL instead of
        // a value bound earlier.
        stmt.clearBindings();
 
        Long id = entity.id;
        // A null id leaves the key parameter NULL so that the database assigns it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 and 3 (CODE and NAME) get nameEn and localizedNameEn unconditionally, so
        // both must be non-null.
        stmt.bindString(2, entity.nameEn);
        stmt.bindString(3, entity.localizedNameEn);
 
        String backcolor = entity.backcolor;
        if (backcolor != null) {
            stmt.bindString(4, backcolor);
        }
 
        // The FORECOLOR column is filled from the field colorHex.
        String forecolor = entity.colorHex;
        if (forecolor != null) {
            stmt.bindString(5, forecolor);
        }
 
        // Parameter 6 is CODE_TR, filled from nameTr. Parameter 7 is NAME_TR, filled from
        // localizedNameTr. The DE and PL pairs below follow the same pattern.
        String codeTR = entity.nameTr;
        if (codeTR != null) {
            stmt.bindString(6, codeTR);
        }
 
        String nameTR = entity.localizedNameTr;
        if (nameTR != null) {
            stmt.bindString(7, nameTR);
        }
 
        String codeDE = entity.nameDe;
        if (codeDE != null) {
            stmt.bindString(8, codeDE);
        }
 
        String nameDE = entity.localizedNameDe;
        if (nameDE != null) {
            stmt.bindString(9, nameDE);
        }
 
        // A Boolean is written as 1L for true and 0L for false. Null leaves VISIBLE as NULL, a
        // third state kept distinct from false.
        Boolean visible = entity.isDefault;
        if (visible != null) {
            stmt.bindLong(10, visible ? 1L: 0L);
        }
 
        // The Integer is widened to long for binding. For example, sortOrder 3 is stored as 3.
        Integer sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String codePL = entity.namePl;
        if (codePL != null) {
            stmt.bindString(12, codePL);
        }
 
        String namePL = entity.localizedNamePl;
        if (namePL != null) {
            stmt.bindString(13, namePL);
        }
    }

    /** Binds the entity's columns to the statement. */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object obj) {
        Genre entity = (Genre) obj;
        // Same parameter numbers, field pairing and null checks as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.nameEn);
        stmt.bindString(3, entity.localizedNameEn);
 
        String backcolor = entity.backcolor;
        if (backcolor != null) {
            stmt.bindString(4, backcolor);
        }
 
        String forecolor = entity.colorHex;
        if (forecolor != null) {
            stmt.bindString(5, forecolor);
        }
 
        String codeTR = entity.nameTr;
        if (codeTR != null) {
            stmt.bindString(6, codeTR);
        }
 
        String nameTR = entity.localizedNameTr;
        if (nameTR != null) {
            stmt.bindString(7, nameTR);
        }
 
        String codeDE = entity.nameDe;
        if (codeDE != null) {
            stmt.bindString(8, codeDE);
        }
 
        String nameDE = entity.localizedNameDe;
        if (nameDE != null) {
            stmt.bindString(9, nameDE);
        }
 
        Boolean visible = entity.isDefault;
        if (visible != null) {
            stmt.bindLong(10, visible ? 1L: 0L);
        }
 
        Integer sortOrder = entity.sortOrder;
        if (sortOrder != null) {
            stmt.bindLong(11, sortOrder);
        }
 
        String codePL = entity.namePl;
        if (codePL != null) {
            stmt.bindString(12, codePL);
        }
 
        String namePL = entity.localizedNamePl;
        if (namePL != null) {
            stmt.bindString(13, namePL);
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
        Genre entity = new Genre(0);
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        // Columns 1 and 2 go back into nameEn and localizedNameEn, the reverse of bind parameters
        // 2 and 3.
        entity.nameEn = cursor.getString(1);
        entity.localizedNameEn = cursor.getString(2);
        entity.backcolor = cursor.isNull(3) ? null : cursor.getString(3);
        // Column 4 (FORECOLOR) is read into colorHex, matching how it was bound.
        entity.colorHex = cursor.isNull(4) ? null : cursor.getString(4);
        entity.nameTr = cursor.isNull(5) ? null : cursor.getString(5);
        entity.localizedNameTr = cursor.isNull(6) ? null : cursor.getString(6);
        entity.nameDe = cursor.isNull(7) ? null : cursor.getString(7);
        entity.localizedNameDe = cursor.isNull(8) ? null : cursor.getString(8);
        // Any non-zero stored value reads as true: 1 becomes true, 0 becomes false and NULL
        // becomes null.
        entity.isDefault = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        // A NULL sort order stays null; getInt alone would give 0.
        entity.sortOrder = cursor.isNull(10) ? null : cursor.getInt(10);
        entity.namePl = cursor.isNull(11) ? null : cursor.getString(11);
        entity.localizedNamePl = cursor.isNull(12) ? null : cursor.getString(12);
        return entity;
    }
     
    /** Reads the cursor into an existing entity. */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        Genre entity = (Genre) obj;
        // Refreshes an existing Genre in place with the same column-to-field mapping as the method
        // above.
        entity.id = cursor.isNull(0) ? null : cursor.getLong(0);
        entity.nameEn = cursor.getString(1);
        entity.localizedNameEn = cursor.getString(2);
        entity.backcolor = cursor.isNull(3) ? null : cursor.getString(3);
        entity.colorHex = cursor.isNull(4) ? null : cursor.getString(4);
        entity.nameTr = cursor.isNull(5) ? null : cursor.getString(5);
        entity.localizedNameTr = cursor.isNull(6) ? null : cursor.getString(6);
        entity.nameDe = cursor.isNull(7) ? null : cursor.getString(7);
        entity.localizedNameDe = cursor.isNull(8) ? null : cursor.getString(8);
        entity.isDefault = cursor.isNull(9) ? null : cursor.getShort(9) != 0;
        entity.sortOrder = cursor.isNull(10) ? null : cursor.getInt(10);
        entity.namePl = cursor.isNull(11) ? null : cursor.getString(11);
        entity.localizedNamePl = cursor.isNull(12) ? null : cursor.getString(12);
     }
    
    /** Stores the generated row id in the entity. */
    @Override
    public final Object updateKeyAfterInsert(Object obj, long rowId) {
        ((Genre) obj).id = rowId;
        // Stores the new row id in the entity. For example, rowId 12 gives id 12, and hasKey then
        // returns true.
        return rowId;
    }
    
    /** Returns the entity's key. */
    @Override
    public final Object getKey(Object obj) {
        Genre entity = (Genre) obj;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** Only checks the entity for null. */
    @Override
    public final void attachEntity(Object obj) {
        ((Genre) obj).getClass();
    }
    
    @Override
    public final boolean hasKey(Object entity) {
        // A null entity throws, because it is dereferenced without a check.
        return ((Genre) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
