/*
 * Maps RadioGenre entities to the keyless I_RADIO_GENRE link table, which ties radio ids to genre
 * ids with an optional position. The bind and read methods use the same column order as the
 * Properties ordinals (radio id, genre id, then position), and the entity's id field carries the
 * POSITION value. queryByRadioId builds one parameterized query on first use, caches it on this
 * DAO and binds a new radio id on each call.
 */
package idu.com.radio.radyoturk.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import app.data.DaoSession;
import app.data.RadioGenre;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public final class iRadioGenreDao extends AbstractDao
{
	public static final String TABLENAME = "I_RADIO_GENRE";
	public DaoSession daoSession;
	/**
	 * Built on the first call to queryByRadioId and reused afterwards; its creation is guarded by
	 * this DAO's monitor.
	 */
	public Query<RadioGenre> radioIdQuery;

	public static class Properties {
		public static final Property RadioId ;
		public static final Property GenreId ;
		public static final Property Position ;

		static {
			// RadioId and GenreId use the primitive long type and are always written, while
			// Position is a nullable Long.
			Class<Long> p = Long.TYPE;
			RadioId = new Property(0,p, "radioId", false, "RADIO_ID");
			GenreId = new Property(1, p, "genreId", false, "GENRE_ID");
			Position = new Property(2, Long.class, "position", false, "POSITION");
		}
	}

	public iRadioGenreDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, Object o) {
		RadioGenre entity = (RadioGenre) o;
		// Clearing first stops a position bound for an earlier entity from staying on the reused
		// statement, so a null position goes in as NULL.
		stmt.clearBindings();
		stmt.bindLong(1, entity.radioId);
		stmt.bindLong(2, entity.genreId);
		Long position = entity.id;
		if (position != null) {
			stmt.bindLong(3, position.longValue());
		}
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, Object o) {
		RadioGenre entity = (RadioGenre) o;
		stmt.clearBindings();
		stmt.bindLong(1, entity.radioId);
		stmt.bindLong(2, entity.genreId);
		Long position = entity.id;
		if (position != null) {
			stmt.bindLong(3, position.longValue());
		}
	}

	@Override
	public final void attachEntity(Object o) {
		RadioGenre entity = (RadioGenre) o;
		DaoSession daoSession = this.daoSession;
		entity.daoSession = daoSession;
		// Copies this DAO's session field onto the entity; when that field is null, the entity
		// gets no DAO reference either.
		entity.radioGenreDao = daoSession != null ? daoSession.radioGenreDao : null;
	}

	@Override
	public final Void readKey(Cursor cursor, int offset) {
		// Rows have no key, so there is nothing to read; getKey and updateKeyAfterInsert likewise
		// return null.
		return null;
	}

	@Override
	public final Void getKey(Object entity) {
		return null;
	}

	@Override
	public final RadioGenre readEntity(Cursor cursor, int offset) {
		long radioId = cursor.getLong(0);
		long genreId = cursor.getLong(1);
		// A NULL position column stays null on the entity instead of being read as a number.
		Long position = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
		RadioGenre entity = new RadioGenre(0);
		entity.radioId = radioId;
		entity.genreId = genreId;
		entity.id = position;
		return entity;
	}

	@Override
	public final void readEntity(Cursor cursor, Object o, int offset) {
		RadioGenre entity = (RadioGenre) o;
		entity.radioId = cursor.getLong(0);
		entity.genreId = cursor.getLong(1);
		entity.id = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
	}

	@Override
	public final Void updateKeyAfterInsert(Object entity, long rowId) {
		return null;
	}

	public final ArrayList<RadioGenre> queryByRadioId(long radioId) {
		synchronized (this) {
			if (this.radioIdQuery == null) {
				QueryBuilder queryBuilder = queryBuilder();
				// The null value is only a placeholder; each call fills parameter 0 with the real
				// radio id before listing.
				queryBuilder.where(Properties.RadioId.eq(null));
				this.radioIdQuery = queryBuilder.build();
			}
		}
		Query<RadioGenre> query = this.radioIdQuery;
		// Reuse the query on its owner thread, otherwise get a copy for this thread
		Query<RadioGenre> threadQuery = query.forCurrentThread();
		// Throws when either the limit or the offset position is 0, because then parameter index 0
		// is already taken.
		// Parameters are strings, so the id is bound as its decimal text.
		threadQuery.setParameter(0, radioId);
		return (ArrayList<RadioGenre>) threadQuery.list();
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
