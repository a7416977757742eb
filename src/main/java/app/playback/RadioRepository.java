package app.playback;

import android.content.Context;

import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import app.data.Radio;
import app.data.RadioGenre;

import app.executor.BackgroundExecutor;
import app.common.Clearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Work runs through BackgroundExecutor. clear() drops the context, so any method called after
 * clear() works with a null context.
 */
public final class RadioRepository extends BackgroundExecutor implements Clearable {
    public Context context;

    public RadioRepository(Context applicationContext) {
        // The 14 is handed to BackgroundExecutor unchanged.
        super(14);
        context = applicationContext;
    }

    @Override
    public void clear() {
        context = null;
    }

    /**
     * When shouldLoadDetails is false, the list is returned as queried and no relations are
     * touched.
     */
    public ArrayList getRadioList(boolean shouldLoadDetails, Integer queryId) {
        if (shouldLoadDetails) {
            ArrayList radioList = RadioQueries.getVisibleRadios(context, queryId);
            Iterator radioIterator = radioList.iterator();

            // Touch the lazy relations so they are loaded together with the list
            while (radioIterator.hasNext()) {
                Radio radioData = (Radio) radioIterator.next();
                Iterator genreIterator = radioData.getGenres().iterator();

                while (genreIterator.hasNext()) {
                    RadioGenre radioGenre = (RadioGenre) genreIterator.next();
                    radioGenre.getGenre();
                }

                // Country is touched only for radios without a city.
                if (radioData.getCity() == null) {
                    radioData.getCountry();
                }
            }

            return radioList;
        } else {
            return RadioQueries.getVisibleRadios(context, queryId);
        }
    }

    /**
     * Uses the same Active, VisibleByGenre and CountryId conditions as loadByCountry but no
     * ordering. Keep them identical so the count matches the size of the loaded list.
     */
    public long countByCountry(long countryId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        T7.h countQuery = new T7.h<>(radioDao);
        T7.j_2.b_2 activeCondition = RadioDao.Properties.Active.a(true);
        P7.c_2 visibleFields = RadioDao.Properties.VisibleByGenre;
        T7.j_2.b_2 visibleCondition = RadioDao.Properties.VisibleByGenre.a(true);
        
        // Active and VisibleByGenre are both built with true. This pair is repeated in every load
        // method and must stay the same in all of them.
        countQuery.i(activeCondition, countQuery.g(visibleFields.c(), visibleCondition));
        T7.j_2.b_2 countryCondition = RadioDao.Properties.CountryId.a(countryId);
        countQuery.i(countryCondition);
        
        return countQuery.c().c();
    }

    public ArrayList loadByCountry(long countryId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        T7.h countryQuery = new T7.h<>(radioDao);
        T7.j_2.b_2 activeCondition = RadioDao.Properties.Active.a(true);
        P7.c_2 visibleFields = RadioDao.Properties.VisibleByGenre;
        T7.j_2.b_2 visibleCondition = RadioDao.Properties.VisibleByGenre.a(true);
        
        countryQuery.i(activeCondition, countryQuery.g(visibleFields.c(), visibleCondition));
        T7.j_2.b_2 countryCondition = RadioDao.Properties.CountryId.a(countryId);
        countryQuery.i(countryCondition);
        // Ordered by SortOrder ascending, which is the value sortAndSave writes.
        countryQuery.h(" ASC", RadioDao.Properties.SortOrder);
        
        return countryQuery.f();
    }

    public ArrayList loadByGenre(long genreId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        T7.h joinQuery = new T7.h<>(radioDao);
        T7.j_2.b_2 activeCondition = RadioDao.Properties.Active.a(true);
        P7.c_2 visibleFields = RadioDao.Properties.VisibleByGenre;
        T7.j_2.b_2 visibleCondition = RadioDao.Properties.VisibleByGenre.a(true);
        
        joinQuery.i(activeCondition, joinQuery.g(visibleFields.c(), visibleCondition));
        T7.f_2 joinField = joinQuery.e(iRadioGenreDao.Properties.RadioId);
        T7.j_2.b_2 genreCondition = iRadioGenreDao.Properties.GenreId.a(genreId);
        // The array is empty, so the genre condition is the only one passed with the join.
        T7.j_2[] joinConditions = new T7.j_2[0];
        joinField.e.a(genreCondition, joinConditions);
        joinQuery.h(" ASC", RadioDao.Properties.SortOrder);
        
        return joinQuery.f();
    }

    public ArrayList loadByProvince(long provinceId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        T7.h provinceQuery = new T7.h<>(radioDao);
        T7.j_2.b_2 activeCondition = RadioDao.Properties.Active.a(true);
        P7.c_2 visibleFields = RadioDao.Properties.VisibleByGenre;
        T7.j_2.b_2 visibleCondition = RadioDao.Properties.VisibleByGenre.a(true);
        
        provinceQuery.i(activeCondition, provinceQuery.g(visibleFields.c(), visibleCondition));
        T7.j_2.b_2 provinceCondition = RadioDao.Properties.ProvinceId.a(provinceId);
        provinceQuery.i(provinceCondition);
        provinceQuery.h(" ASC", RadioDao.Properties.SortOrder);
        
        return provinceQuery.f();
    }

    // Stores each radio's list position as its sort order and saves the list
    public void sortAndSave(androidx.lifecycle.s_2<List<Radio>> radioLiveData) {
        // A null value leaves the LiveData untouched: nothing is saved or posted.
        if (radioLiveData.d() == null) {
            return;
        }
        
        Object liveDataValue = radioLiveData.d();
        List radioList = (List) liveDataValue;
        
        int index = 0;
        
        while (index < radioList.size()) {
            Object radioItem = radioList.get(index);
            Radio radio = (Radio) radioItem;
            
            if (radio != null) {
                // A radio's position becomes its sort order, so the third item gets 2. Null
                // entries are skipped but still use up an index.
                radio.sortOrder = (long) index;
            }
            
            index++;
        }
        
        Context dbContext = context;
        
        // An empty list is not saved, but it is still posted below.
        if (radioList.size() > 0) {
            RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
            
            if (radioDao != null) {
                radioDao.y((List) radioList);
            }
        }
        
        // The list is posted after the save, so observers see the order already stored.
        radioLiveData.l(radioList);
    }
}
