/*
 * Gets genres from GenreQueries, either all of them or only the visible ones. It orders them by
 * localized name with a Collator for the given locale.
 */
package playback;

import android.app.Application;

import app.data.Genre;

import idu.com.radio.radyoturk.model.GenreQueries;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the genres of the station directory.
 */
public final class GenreRepository {
    public final Application application;

    public GenreRepository(Application application) {
        this.application = application;
    }

    /**
     * The genres (only the visible ones when visible is true), sorted by their name in the given
     * locale.
     */
    public final ArrayList<Genre> loadGenres(Locale locale, boolean visible) {
        // The query result is copied into a fresh list before the in-place sort.
        ArrayList<Genre> genres = new ArrayList<Genre>(GenreQueries.loadGenres(application, visible));
        Collator collator = Collator.getInstance(locale);
        // The names compared and the collation rules use the same locale, so the order matches the
        // names the user reads.
        genres.sort((a, b) -> collator.compare(a.getNameLocalized(locale), b.getNameLocalized(locale)));
        return genres;
    }
}
