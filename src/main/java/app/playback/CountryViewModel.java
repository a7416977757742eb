/*
 * Lists the countries that have radios. getCountries loads every country row and counts each
 * country's radios through a RadioRepository built on first use. It stores that count in genreId,
 * drops countries with none and sorts the rest by name when a locale is given. clear releases the
 * repository and the application.
 */
package app.playback;

import org.greenrobot.greendao.query.QueryBuilder;
import android.app.Application;

import app.data.Country;
import app.data.DatabaseManager;

import app.common.Clearable;
import comparators.CountryNameComparator;
import executor.BackgroundExecutor;
import app.common.ClearUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class CountryViewModel extends BackgroundExecutor implements Clearable {
    public Application application;
    public RadioRepository repository;

    public CountryViewModel(Application app) {
        super(14);
        this.application = app;
    }

    @Override
    public void clear() {
        ClearUtils.clear(this.repository);
        this.repository = null;
        this.application = null;
    }

    public ArrayList<Country> getCountries(Locale l) {
        ArrayList<Country> list = (ArrayList) DatabaseManager.getInstance(this.application).daoSession.countryDao.queryBuilder().list();
        // Walking from the end lets remove(i) run without shifting rows not yet visited. For three
        // rows where only the middle one has no radios, 2 stays, 1 is removed and 0 stays.
        int i = list.size() - 1;
        // Countries without any radio are dropped
        while (i >= 0) {
            Country c = list.get(i);
            if (this.repository == null) this.repository = new RadioRepository(this.application);
            c.genreId = this.repository.countByCountry(c.id);
            if (c.genreId <= 0) list.remove(i);
            i--;
        }
        if (l != null) Collections.sort(list, new CountryNameComparator(l));
        return list;
    }
}
