/*
 * Loads every country through the DatabaseManager's country DAO and orders them with a
 * locale-aware Collator.
 */
package playback;

import android.app.Application;

import app.data.Country;
import app.data.DatabaseManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the countries of the station directory.
 */
public final class CountryRepository {
    public final Application application;

    public CountryRepository(Application application) {
        this.application = application;
    }

    /**
     * Every country, sorted by its name in the given locale.
     */
    public final ArrayList<Country> loadCountries(Locale locale) {
        // The sort works on a new ArrayList built from the DAO result.
        ArrayList<Country> countries = new ArrayList<>(DatabaseManager.getInstance(application).daoSession.countryDao.loadAll());
        // A Collator orders names by the locale's rules rather than by character codes, so
        // accented names sit beside their base letters.
        Collator collator = Collator.getInstance(locale);
        countries.sort((a, b) -> collator.compare(a.getName(locale), b.getName(locale)));
        return countries;
    }
}
