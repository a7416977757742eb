/*
 * Builds the country's province list for the province picker, counting the visible radios of each
 * province. listProvinces queries the provinces of one country and, if there are any, puts a
 * synthetic all-provinces entry with id 0 first. It then counts active, genre-visible radios per
 * province, drops provinces with none, and stores each count in the province's timestamp field. A
 * RadioRepository is created lazily and shared by both methods. clear releases it together with
 * the Application reference, so no method should be called after clear.
 */
package app.playback;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;
import android.app.Application;

import executor.BackgroundExecutor;
import app.common.Clearable;
import app.data.DatabaseManager;
import app.data.Province;
import app.common.ClearUtils;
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
        // ClearUtils.clear is given the repository before the field is nulled, so the repository
        // can release its own resources.
        ClearUtils.clear(radioRepository);
        radioRepository = null;
        application = null;
    }

    public final ArrayList<Province> listProvinces(long countryId) {
        ProvinceDao dao = DatabaseManager.getInstance(application).daoSession.provinceDao;

        QueryBuilder builder = dao.queryBuilder();
        builder.where(ProvinceDao.Properties.CountryId.eq(countryId));

        ArrayList<Province> list = (ArrayList) builder.list();

        // The all-provinces entry is added only when the country has at least one province, so an
        // empty country yields an empty list.
        if (list.size() > 0) {
            list.add(0, createAllProvince(countryId));
        }

        // The loop walks backwards so that list.remove(i) cannot shift any entry that has not yet
        // been visited.
        for (int i = list.size() - 1; i >= 0; --i) {
            Province p = list.get(i);

            // The all-provinces entry has id 0, so it is skipped here and keeps the count that
            // createAllProvince already set.
            if(p.id > 0L) {
                if (this.radioRepository == null) {
                    this.radioRepository = new RadioRepository(application);
                }
                RadioRepository repository = this.radioRepository;
                Long provinceId = p.id;
                RadioDao radioDao = RadioQueries.getRadioDao(repository.context);
                // count active radios of the province whose genre visibility is unset or true
                QueryBuilder radioQuery = radioDao.queryBuilder();
                Property active = RadioDao.Properties.Active;
                Boolean value = Boolean.TRUE;
                WhereCondition activeCondition = active.eq(value);
                Property visibleByGenre = RadioDao.Properties.VisibleByGenre;
                // The two where calls are combined with AND: active is true, genre visibility is
                // null or true, and the province matches.
                radioQuery.where(activeCondition, radioQuery.or(visibleByGenre.isNull(), visibleByGenre.eq(value)));
                radioQuery.where(RadioDao.Properties.ProvinceId.eq(provinceId));
                // The count is stored in timestamp as well as tested. A province with zero such
                // radios is removed from the list.
                if ((p.timestamp = radioQuery.buildCount().count()) <= 0L) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    public final Province createAllProvince(long countryId) {
        String allEn = LocaleHelper.getLocalizedString(application, LocaleHelper.ENGLISH);
        String allDe = LocaleHelper.getLocalizedString(application, LocaleHelper.GERMAN);
        String allTr = LocaleHelper.getLocalizedString(application, LocaleHelper.TURKISH);
        String allPl = LocaleHelper.getLocalizedString(application, LocaleHelper.POLISH);

        // Id 0 marks this entry as synthetic; LoadProvinceTask uses the same value to rebuild it
        // instead of querying the database.
        final long id = 0;

        Province province = new Province(id, "\u00b7", allEn, allTr, allDe, allPl, countryId);

        if (radioRepository == null) {
            radioRepository = new RadioRepository(application);
        }
        // Its count covers the whole country through countByCountry, unlike the per-province
        // counts in listProvinces.
        province.timestamp = radioRepository.countByCountry(countryId);

        return province;
    }
}
