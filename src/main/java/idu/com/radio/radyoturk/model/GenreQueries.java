package idu.com.radio.radyoturk.model;

import T7.h;

import android.app.Application;

import java.util.ArrayList;

import P7.c_2;
import app.data.DatabaseManager;

public final class GenreQueries {

    public static ArrayList loadGenres(Application application, Boolean visible) {
        GenreDao genreDao = DatabaseManager.getInstance(application).daoSession.genreDao;
        h qb = new h<>(genreDao);

        // A null value for visible means no filter, so every genre is returned.
        if (visible != null) {
            if (visible) {
                // Visible must be set and true
                c_2 visibleProperty = GenreDao.Properties.Visible;
                // Visible must be both set and true.
                qb.i(qb.g(visibleProperty.c(), visibleProperty.a(Boolean.TRUE)));
            } else {
                // Only rows equal to false match this; rows with a null Visible are left out.
                qb.i(GenreDao.Properties.Visible.a(Boolean.FALSE));
            }
        }

        // Results always come back sorted by SortOrder ascending.
        qb.h(" ASC", GenreDao.Properties.SortOrder);
        return qb.f();
    }
}
