/*
 * Queries genres through greenDAO. It takes the genre DAO from the database manager's session,
 * filters on the Visible column, sorts by SortOrder and returns the rows as a list.
 */
package app.alarm.listeners;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

import app.data.DatabaseManager;
import app.data.Genre;
import idu.com.radio.radyoturk.model.GenreDao;

import java.util.ArrayList;

/**
 * Reads genre lists from the station database for AppConfigStore.
 */
public final class RadioDataSource {
    public final Context context;

    public RadioDataSource(Context context) {
        this.context = context;
    }

    /**
     * The genres of one list type, visible ones only (a genre whose Visible was never set counts
     * as visible), in their sort order. The station database stores no type per genre, so every
     * type reads the same genres.
     */
    public ArrayList<Genre> findByType(int type) {
        // Looked up on every call through the manager's shared instance, which is built from the
        // stored context.
        GenreDao genreDao = DatabaseManager.getInstance(context).daoSession.genreDao;
        QueryBuilder qb = genreDao.queryBuilder();
        // OR of two conditions, because eq(TRUE) alone would drop rows whose Visible is NULL.
        qb.where(qb.or(GenreDao.Properties.Visible.isNull(), GenreDao.Properties.Visible.eq(Boolean.TRUE)));
        // Ascending, so a genre with SortOrder 1 comes before one with 5.
        qb.orderAsc(GenreDao.Properties.SortOrder);
        return (ArrayList<Genre>) qb.list();
    }
}
