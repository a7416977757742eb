package app.playback;

import android.app.Application;

import common.BackgroundExecutor;
import core.Clearable;
import app.data.DatabaseManager;
import app.data.Province;
import helper.UrlBuilder;
import app.util2.LocaleHelper;

import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RadioQueries;

import java.util.ArrayList;

public final class ProvinceListViewModel extends BackgroundExecutor implements Clearable {

    public Application application;
    public RadioRepository radioRepository;

    public ProvinceListViewModel(Application application) {
        super(14);
        this.application = application;
    }

    @Override
    public final void clear() {
        UrlBuilder.release(radioRepository);
        radioRepository = null;
        application = null;
    }

    /**
     * The "all" entry is only prepended when the country has provinces, so a country with none
     * gives an empty list.
     */
    public final ArrayList<Province> listProvinces(long countryId) {
        ProvinceDao dao = DatabaseManager.getInstance(application).daoSession.provinceDao;

        T7.h builder = new T7.h<>(dao);
        builder.i(ProvinceDao.Properties.CountryId.a(countryId));

        ArrayList<Province> list = builder.f();

        if (list.size() > 0) {
            list.add(0, createAllProvince(countryId));
        }

        // Iterates in reverse so that removing an item does not shift the indices still to be
        // visited. The "all" entry has id 0 and is never counted or removed.
        for (int i = list.size() - 1; i >= 0; --i) {
            Province p = list.get(i);

            if(p.id > 0L) {
                if (this.radioRepository == null) {
                    this.radioRepository = new RadioRepository(application);
                }
                RadioRepository repository = this.radioRepository;
                Long provinceId = p.id;
                RadioDao radioDao = RadioQueries.getRadioDao(repository.context);
                // count active radios of the province whose genre visibility is unset or true
                T7.h radioQuery = new T7.h<>(radioDao);
                P7.c_2 active = RadioDao.Properties.Active;
                Boolean value = Boolean.TRUE;
                T7.j_2.b_2 activeCondition = active.a(value);
                P7.c_2 visibleByGenre = RadioDao.Properties.VisibleByGenre;
                radioQuery.i(activeCondition, radioQuery.g(visibleByGenre.c(), visibleByGenre.a(value)));
                radioQuery.i(RadioDao.Properties.ProvinceId.a(provinceId));
                // Stores the count on the province and drops provinces that have no active,
                // visible radios.
                if ((p.numRadios = radioQuery.c().c()) <= 0L) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * Id 0 marks this as the synthetic entry. Its count covers the whole country rather than the
     * sum of the listed provinces.
     */
    public final Province createAllProvince(long countryId) {
        String allEn = LocaleHelper.getLocalizedString(application, LocaleHelper.ENGLISH);
        String allDe = LocaleHelper.getLocalizedString(application, LocaleHelper.GERMAN);
        String allTr = LocaleHelper.getLocalizedString(application, LocaleHelper.TURKISH);
        String allPl = LocaleHelper.getLocalizedString(application, LocaleHelper.POLISH);

        final long id = 0;

        Province province = new Province(id, "\u00b7", allEn, allTr, allDe, allPl, countryId);

        if (radioRepository == null) {
            radioRepository = new RadioRepository(application);
        }
        province.numRadios = radioRepository.countByCountry(countryId);

        return province;
    }
}
