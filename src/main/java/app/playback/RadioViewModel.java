/*
 * Builds the genre list for display, with each genre carrying how many active radios it holds.
 * getRadios loads the genres and counts each genre's distinct matching radios with a greenDAO join
 * over RadioGenre. It stores the count in timestamp, drops genres with none and sorts by name when
 * a locale is given.
 */
package app.playback;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Join;
import android.app.Application;

import idu.com.radio.radyoturk.model.GenreQueries;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import app.data.Genre;
import app.data.RadioGenre;

import comparators.RadioNameComparator;
import executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class RadioViewModel extends BackgroundExecutor {
    public final Application application;
    public RadioRepository repository;

    public RadioViewModel(Application app) {
        super(14);
        this.application = app;
    }

    public ArrayList<Genre> getRadios(Locale locale, boolean filterByGenre) {
        Application app = this.application;
        ArrayList<Genre> genres;
        if (filterByGenre) {
            genres = GenreQueries.loadGenres(app, Boolean.TRUE);
        } else {
            genres = GenreQueries.loadGenres(app, null);
        }
        // Going backwards keeps remove(index) from shifting genres that are not yet counted.
        int index = genres.size() - 1;
        // Count the active radios of each genre and drop genres without any
        while (index >= 0) {
            Genre genre = genres.get(index);
            if (this.repository == null) this.repository = new RadioRepository(app);
            Long genreId = genre.id;
            long id = genreId;
            RadioRepository repo = this.repository;
            RadioDao dao = idu.com.radio.radyoturk.model.RadioQueries.getRadioDao(repo.context);
            QueryBuilder qb = dao.queryBuilder();
            qb.where(idu.com.radio.radyoturk.model.RadioDao.Properties.Active.eq(Boolean.TRUE));
            // Only with filtering on does visibility matter: a null VisibleByGenre counts as
            // visible, and false leaves the radio out.
            if (filterByGenre) {
                WhereCondition visible = idu.com.radio.radyoturk.model.RadioDao.Properties.VisibleByGenre.eq(Boolean.TRUE);
                qb.where(qb.or(idu.com.radio.radyoturk.model.RadioDao.Properties.VisibleByGenre.isNull(), visible));
            }
            Join join = qb.join(RadioGenre.class, iRadioGenreDao.Properties.RadioId);
            WhereCondition pc = iRadioGenreDao.Properties.GenreId.eq(id);
            WhereCondition[] cond = new WhereCondition[0];
            join.where(pc, cond);
            // distinct makes a radio that is linked to the genre by more than one RadioGenre row
            // count once.
            qb.distinct();
            long qCount = qb.buildCount().count();
            genre.timestamp = qCount;
            // For example, a genre whose active radios are all marked VisibleByGenre false counts
            // 0 with filtering and is removed. The same genre is kept when filterByGenre is false.
            if (genre.timestamp <= 0) genres.remove(index);
            index--;
        }
        if (locale != null) Collections.sort(genres, new RadioNameComparator(locale));
        return genres;
    }
}
