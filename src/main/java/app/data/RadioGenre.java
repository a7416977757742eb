/*
 * Links one radio to one genre and loads that genre lazily through the session's GenreDao, caching
 * it against the genre id it was loaded for.
 */
package app.data;

import idu.com.radio.radyoturk.model.GenreDao;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import org.greenrobot.greendao.DaoException;

public final class RadioGenre {
    public long radioId;
    public long genreId;
    public Long id;
    public RadioGenre() {}

    public RadioGenre(int i) {}

    public Genre getGenre() {
        long __key = this.genreId;
        // Reloads only when genreId differs from genreKey; e.g. genre 3 cached and genreId set to
        // 4, the next call loads genre 4.
        if (genreKey == null || !genreKey.equals(__key)) {
            // Throws DaoException when the link has no radioGenreDao set.
            if (radioGenreDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GenreDao targetDao = daoSession.genreDao;
            Genre genreNew = (Genre) targetDao.load(__key);
            synchronized (this) {
                genre = genreNew;
                genreKey = __key;
            }
        }
        return genre;
    }

    //-----------------------------------greendao------------------------------------------------//
    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient iRadioGenreDao radioGenreDao;

    public Genre genre;
    public transient Long genreKey;

    //--------------------------------- end of greendao------------------------------------------------//

}
