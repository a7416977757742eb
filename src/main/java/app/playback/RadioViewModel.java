package app.playback;

import android.app.Application;

import idu.com.radio.radyoturk.model.GenreQueries;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import app.data.Genre;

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
        // Walking backwards keeps remove(index) from shifting genres not yet visited.
        int index = genres.size() - 1;
        // Count the active radios of each genre and drop genres without any
        while (index >= 0) {
            Genre genre = genres.get(index);
            // The repository is created once, on first use, and then reused.
            if (this.repository == null) this.repository = new RadioRepository(app);
            Long genreId = genre.id;
            // Unboxing a null genre id throws NullPointerException.
            long id = genreId;
            RadioRepository repo = this.repository;
            RadioDao dao = idu.com.radio.radyoturk.model.RadioQueries.getRadioDao(repo.context);
            T7.h qb = new T7.h<>(dao);
            // Only active radios are counted.
            qb.i(idu.com.radio.radyoturk.model.RadioDao.Properties.Active.a(Boolean.TRUE));
            if (filterByGenre) {
                // When filtering, a radio must also be visible by genre to count.
                T7.j_2.b_2 visible = idu.com.radio.radyoturk.model.RadioDao.Properties.VisibleByGenre.a(Boolean.TRUE);
                qb.i(qb.g(idu.com.radio.radyoturk.model.RadioDao.Properties.VisibleByGenre.c(), visible));
            }
            T7.f_2 join = qb.e(iRadioGenreDao.Properties.RadioId);
            T7.j_2.b_2 pc = iRadioGenreDao.Properties.GenreId.a(id);
            T7.j_2[] cond = new T7.j_2[0];
            join.e.a(pc, cond);
            qb.g = true;
            long qCount = qb.c().c();
            // timestamp is reused to hold this genre's radio count. Genres counting zero are
            // removed.
            genre.timestamp = qCount;
            if (genre.timestamp <= 0) genres.remove(index);
            index--;
        }
        if (locale != null) Collections.sort(genres, new RadioNameComparator(locale));
        return genres;
    }
}
