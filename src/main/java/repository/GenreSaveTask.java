package repository;

import android.app.Application;

import app.data.DatabaseManager;
import app.data.Genre;

import java.util.List;

/**
 * Writes the genres' new sort order to the database.
 */
public final class GenreSaveTask {
    public final Application application;

    public GenreSaveTask(Application application) {
        this.application = application;
    }

    public void save(List<Genre> genres) {
        DatabaseManager.getInstance(application).daoSession.genreDao.updateInTx(genres);
    }
}
