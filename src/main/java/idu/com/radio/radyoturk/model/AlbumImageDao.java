/*
 * Maps AlbumImage entities to the ALBUM_IMAGE table, a three-column table with no primary key in
 * which KEY must be unique. The entity's id, name and genreId fields are written to and read from
 * KEY, IMAGE_URL and CREATED in that order, and every key-related method returns null or false
 * because there is no key column to report.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.database.DatabaseStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import app.data.AlbumImage;
import app.data.DaoSession;
import org.greenrobot.greendao.database.Database;

public final class AlbumImageDao extends AbstractDao {
    public static class Properties {
        public static final Property Key = new Property(0, String.class, "key", false, "KEY");
        public static final Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property Created = new Property(2, Long.TYPE, "created", false, "CREATED");
    }

    public static final String TABLENAME = "ALBUM_IMAGE";

    public AlbumImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table alone; SQLite backs the UNIQUE constraint on KEY with an automatic index,
     * and a plain insert of a second row with an existing KEY fails with a constraint error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        var sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("\"ALBUM_IMAGE\" (");
        sb.append("\"KEY\" TEXT NOT NULL UNIQUE ,");
        sb.append("\"IMAGE_URL\" TEXT NOT NULL ,");
        sb.append("\"CREATED\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    /**
     * Returns null because no column is filled from the row id.
     */
    @Override
    public final Object updateKeyAfterInsert(Object entity, long rowId) {
        AlbumImage entity2 = (AlbumImage) entity;
        return null;
    }

    /**
     * All three columns are NOT NULL, so all three fields are bound without null checks; a null id
     * or name makes Android's bindString throw.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object entity) {
        AlbumImage albumImage = (AlbumImage) entity;
        stmt.clearBindings();
        stmt.bindString(1, albumImage.id);
        stmt.bindString(2, albumImage.name);
        stmt.bindLong(3, albumImage.genreId);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Object entity) {
        AlbumImage albumImage = (AlbumImage) entity;
        stmt.clearBindings();
        stmt.bindString(1, albumImage.id);
        stmt.bindString(2, albumImage.name);
        stmt.bindLong(3, albumImage.genreId);
    }

    @Override
    public final Object readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Overwrites an existing entity's three fields from cursor columns 0 to 2.
     */
    @Override
    public final void readEntity(Cursor cursor, Object obj, int offset) {
        AlbumImage entity = (AlbumImage) obj;
        entity.id = cursor.getString(0);
        entity.name = cursor.getString(1);
        entity.genreId = cursor.getLong(2);
    }

    @Override
    public final Object readEntity(Cursor cursor, int offset) {
        AlbumImage albumImage = new AlbumImage(0);
        albumImage.id = cursor.getString(0);
        albumImage.name = cursor.getString(1);
        albumImage.genreId = cursor.getLong(2);
        return albumImage;
    }

    @Override
    public final Object getKey(Object entity) {
        return null;
    }

    /** The table has no primary key. */
    @Override
    public final boolean hasKey(Object entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
