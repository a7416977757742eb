/*
 * Lists genres ordered by SortOrder, optionally filtered by visibility, using the DatabaseManager
 * singleton's genre DAO and a greenDAO query builder.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.query.QueryBuilder;

import android.app.Application;

import java.util.ArrayList;

import org.greenrobot.greendao.Property;
import app.data.DatabaseManager;

public final class GenreQueries {

    public static ArrayList loadGenres(Application application, Boolean visible) {
        GenreDao genreDao = DatabaseManager.getInstance(application).daoSession.genreDao;
        QueryBuilder qb = genreDao.queryBuilder();

        // A null visible adds no condition, so every genre is returned.
        if (visible != null) {
            if (visible) {
                // Visible must be unset or true
                Property visibleProperty = GenreDao.Properties.Visible;
                // A genre whose Visible was never set counts as visible.
                qb.where(qb.or(visibleProperty.isNull(), visibleProperty.eq(Boolean.TRUE)));
            } else {
                // Rows with Visible NULL are excluded here, unlike the visible branch.
                qb.where(GenreDao.Properties.Visible.eq(Boolean.FALSE));
            }
        }

        // Ascending sort; rows with equal SortOrder have no further ordering.
        qb.orderAsc(GenreDao.Properties.SortOrder);
        return (ArrayList) qb.list();
    }
}
