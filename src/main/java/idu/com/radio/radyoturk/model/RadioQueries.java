/*
 * Builds greenDAO queries over the radio table through the session held by DatabaseManager, and
 * keeps the radio genre visibility column in step with hidden genres. Most read paths require
 * Active to be true, and some also treat a radio as visible when VisibleByGenre is null or true.
 * refreshRadioVisibility writes that column: first 1 for all rows, then 0 for radios linked
 * through I_RADIO_GENRE to a genre whose Visible is false. Conditions added by separate where
 * calls are combined with AND, and the list methods run their query at once.
 */
package idu.com.radio.radyoturk.model;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.greendao.Property;
import app.data.DatabaseManager;
import app.data.Genre;
import app.data.Radio;
import idu.com.radio.radyoturk.model.RadioDao.Properties;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.radio.support.RadioUtils;

public final class RadioQueries
{
	public static RadioDao getRadioDao(Context context)
	{
		return DatabaseManager.getInstance(context).daoSession.radioDao;
	}

	public static QueryBuilder searchRadioQuery(Application app, String query)
	{
		// The query text is upper-cased to ASCII by RadioUtils before matching, and the LIKE below
		// runs against NameNormalized rather than the displayed name.
		String data = RadioUtils.toAsciiUpperCase(query);
		RadioDao radioDao = getRadioDao(app);
		// Dereferencing the DAO makes a missing DAO fail here with a NullPointerException, before
		// any builder work starts; the other methods repeat this step.
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Boolean bool = Boolean.TRUE;
		queryBuilder.where(Properties.Active.eq(bool));
		Property vbg = Properties.VisibleByGenre;
		// A null VisibleByGenre counts as visible, so rows never touched by refreshRadioVisibility
		// still appear in search results.
		queryBuilder.where(queryBuilder.or(vbg.isNull(), vbg.eq(bool)));
		Property nn = Properties.NameNormalized;
		// Wrapping the text in % makes the LIKE a substring match; text that normalizes to nothing
		// gives "%%", which matches every active, visible radio.
		String pattern = "%" + data + "%";
		queryBuilder.where(new WhereCondition.PropertyCondition(nn, " LIKE ?", pattern));
		queryBuilder.orderDesc(Properties.LastPlayedAt);
		// The builder is returned without being run, so callers can still add a limit or more
		// conditions; the most recently played matches come first.
		return queryBuilder;
	}

	public static ArrayList<Radio> getRecentlyPlayedRadios(Context context)
	{
		// At most 25 radios come back, newest play first; radios that were never played are
		// dropped by isNotNull, and VisibleByGenre is not checked, so radios of hidden genres
		// still appear.
		final int RECENT_PLAYS_LIMIT = 25;
		RadioDao radioDao = getRadioDao(context);
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Property ac = Properties.Active;
		queryBuilder.where(ac.eq(Boolean.TRUE));
		Property lpt = Properties.LastPlayedAt;
		queryBuilder.where(lpt.isNotNull());
		queryBuilder.orderDesc(lpt);
		queryBuilder.limit(RECENT_PLAYS_LIMIT);
		return (ArrayList) queryBuilder.list();
	}

	public static ArrayList<Radio> getFavouriteRadios(Context context)
	{
		RadioDao radioDao = getRadioDao(context);
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Property favourite = Properties.Favourite;
		Boolean bool = Boolean.TRUE;
		// Only active favourites are returned, and genre visibility is not checked here.
		queryBuilder.where(favourite.eq(bool));
		Property ac = Properties.Active;
		queryBuilder.where(ac.eq(bool));
		Property fso = Properties.FavouriteSortOrder;
		// FavouriteSortOrder sets the main order, and SortOrder breaks ties between favourites
		// that share a position.
		queryBuilder.orderAsc(fso);
		Property so = Properties.SortOrder;
		queryBuilder.orderAsc(so);
		return (ArrayList) queryBuilder.list();
	}

	public static ArrayList<Radio> getVisibleRadios(Context context, Integer num)
	{
		RadioDao radioDao = getRadioDao(context);
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Property ac = Properties.Active;
		Boolean bool = Boolean.TRUE;
		WhereCondition activeCondition = ac.eq(bool);
		Property vbg = Properties.VisibleByGenre;
		queryBuilder.where(activeCondition, queryBuilder.or(vbg.isNull(), vbg.eq(bool)));
		Property so = Properties.SortOrder;
		queryBuilder.orderAsc(so);
		// A null limit returns every visible active radio; a value of 10 keeps only the first ten
		// by SortOrder.
		if (num != null)
		{
			queryBuilder.limit(num);
		}
		return (ArrayList) queryBuilder.list();
	}

	public static Radio getFirstVisibleRadio(Context context)
	{
		RadioDao radioDao = getRadioDao(context);
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Property ac = Properties.Active;
		Boolean bool = Boolean.TRUE;
		WhereCondition activeCondition = ac.eq(bool);
		Property vbg = Properties.VisibleByGenre;
		queryBuilder.where(activeCondition, queryBuilder.or(vbg.isNull(), vbg.eq(bool)));
		Property so = Properties.SortOrder;
		queryBuilder.orderAsc(so);
		// The limit stops unique() from ever seeing more than one row; with no visible active
		// radio it returns null.
		queryBuilder.limit(1);
		return (Radio) queryBuilder.build().unique();
	}

	/**
	 * Looks only at the most recently played radio of any activity state and returns its
	 * LastPlayedAt time. It returns 0 when nothing has been played.
	 */
	public static long getLastPlayedAt(Application app)
	{
		RadioDao radioDao = getRadioDao(app);
		radioDao.getClass();
		QueryBuilder queryBuilder = radioDao.queryBuilder();
		Property lpt = Properties.LastPlayedAt;
		queryBuilder.where(lpt.isNotNull());
		queryBuilder.orderDesc(lpt);
		queryBuilder.limit(1);
		ArrayList<Radio> radios = (ArrayList) queryBuilder.list();
		// The isNotNull filter guarantees that lastPlayedAt is set on any row found, so longValue
		// cannot hit a null.
		return radios.size() == 1 ? radios.get(0).lastPlayedAt.longValue() : 0L;
	}

	private static ArrayList<Long> getNotVisibleGenreIds(Context context)
	{
		GenreDao genreDao = DatabaseManager.getInstance(context).daoSession.genreDao;
		genreDao.getClass();
		QueryBuilder queryBuilder = genreDao.queryBuilder();
		Property v = GenreDao.Properties.Visible;
		// Only genres explicitly stored as false count as hidden; a null Visible is treated as
		// visible.
		queryBuilder.where(v.isNotNull(), v.eq(Boolean.FALSE));
		Property so = GenreDao.Properties.SortOrder;
		queryBuilder.orderAsc(so);
		ArrayList<Genre> genres = (ArrayList) queryBuilder.list();
		ArrayList<Long> ids = new ArrayList<>();
		Iterator<Genre> it = genres.iterator();
		while (it.hasNext())
		{
			Genre g = it.next();
			if (g != null)
			{
				ids.add(g.id);
			}
		}
		return ids;
	}

	public static void refreshRadioVisibility(Context context)
	{
		// First make every radio visible, then hide the ones linked to a hidden genre
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE RADIO SET ");
		sb.append(Properties.VisibleByGenre.columnName);
		sb.append(" = 1");
		// This reset runs even when no genre is hidden, so a radio hidden earlier becomes visible
		// again once its genre is shown.
		getRadioDao(context).getDatabase().execSQL(sb.toString());
		ArrayList<Long> hiddenGenreIds = getNotVisibleGenreIds(context);
		// With no hidden genre, the first update is the whole refresh and the second statement is
		// skipped.
		if (hiddenGenreIds.size() > 0)
		{
			StringBuilder idsBuilder = new StringBuilder();
			Iterator<Long> it = hiddenGenreIds.iterator();
			while (it.hasNext())
			{
				Long l = it.next();
				if (idsBuilder.length() > 0)
				{
					idsBuilder.append(", ");
				}
				// The ids are Long values read from the genre table and joined with ", ", so
				// genres 3 and 7 give "3, 7".
				idsBuilder.append(l);
			}
			String ids = idsBuilder.toString();
			StringBuilder selectBuilder = new StringBuilder();
			selectBuilder.append("SELECT ");
			selectBuilder.append(iRadioGenreDao.Properties.RadioId.columnName);
			selectBuilder.append(" FROM I_RADIO_GENRE");
			String select = selectBuilder.toString();
			StringBuilder subqueryBuilder = new StringBuilder();
			subqueryBuilder.append(select);
			subqueryBuilder.append(" WHERE ");
			subqueryBuilder.append(iRadioGenreDao.Properties.GenreId.columnName);
			subqueryBuilder.append(" IN (");
			subqueryBuilder.append(ids);
			subqueryBuilder.append(")");
			String subquery = subqueryBuilder.toString();
			StringBuilder updateBuilder = new StringBuilder();
			updateBuilder.append("UPDATE RADIO SET ");
			updateBuilder.append(Properties.VisibleByGenre.columnName);
			updateBuilder.append(" = 0");
			String update = updateBuilder.toString();
			StringBuilder statementBuilder = new StringBuilder();
			statementBuilder.append(update);
			statementBuilder.append(" WHERE ");
			statementBuilder.append(Properties.Id.columnName);
			statementBuilder.append(" IN (");
			statementBuilder.append(subquery);
			statementBuilder.append(")");
			// For genres 3 and 7 this runs UPDATE RADIO SET <visible column> = 0 WHERE <id column>
			// IN (SELECT <radio id column> FROM I_RADIO_GENRE WHERE <genre id column> IN (3, 7)).
			// A radio linked to any hidden genre is hidden, even if it also has visible genres.
			getRadioDao(context).getDatabase().execSQL(statementBuilder.toString());
		}
	}

	/** The same queries under the names the player service calls them by. */
	public static RadioDao getDao(Context context)
	{
		return getRadioDao(context);
	}

	public static QueryBuilder searchQuery(Application app, String query)
	{
		return searchRadioQuery(app, query);
	}

	public static Radio getDefault(Context context)
	{
		return getFirstVisibleRadio(context);
	}

	public static ArrayList<Radio> getFavourites(Context context)
	{
		return getFavouriteRadios(context);
	}
}
