/*
 * Reads and writes radio stations through the greenDAO RadioDao that RadioQueries returns for the
 * held context. The country, province and genre lookups all apply the same visibility filter:
 * Active is true and VisibleByGenre is either null or true. The three list lookups sort by
 * SortOrder ascending. getRadioList can force the related genres and country to load, and
 * sortAndSave writes list positions back as sort orders and reposts the list. Every method shares
 * the one context field, and clear sets it to null, after which the methods pass that null on to
 * the DAO lookups.
 */
package app.playback;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.Property;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;

import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

import app.data.Radio;
import app.data.RadioGenre;

import executor.BackgroundExecutor;
import app.common.Clearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RadioRepository extends BackgroundExecutor implements Clearable {
    /**
     * Application context handed to every DAO lookup; it is set in the constructor and emptied
     * only by clear.
     */
    public Context context;

    public RadioRepository(Context applicationContext) {
        super(14);
        context = applicationContext;
    }

    @Override
    public void clear() {
        context = null;
    }

    /**
     * Returns the visible radios for queryId from RadioQueries. When shouldLoadDetails is true, it
     * walks the list before returning, so each radio's genres, each genre's target, and the
     * country of radios without a city are read before the list is handed back.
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

                // Country is read only when the city is null; radios that have a city leave the
                // country relation untouched here.
                if (radioData.getCity() == null) {
                    radioData.getCountry();
                }
            }

            return radioList;
        } else {
            // Without details, the same query result is returned as it is, with no relation read.
            return RadioQueries.getVisibleRadios(context, queryId);
        }
    }

    public long countByCountry(long countryId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        QueryBuilder countQuery = radioDao.queryBuilder();
        WhereCondition activeCondition = RadioDao.Properties.Active.eq(true);
        Property visibleFields = RadioDao.Properties.VisibleByGenre;
        WhereCondition visibleCondition = RadioDao.Properties.VisibleByGenre.eq(true);
        
        // Separate where calls are joined with AND, so this gives Active = true AND
        // (VisibleByGenre IS NULL OR VisibleByGenre = true); a radio with VisibleByGenre false is
        // left out, and one with it null is kept.
        countQuery.where(activeCondition, countQuery.or(visibleFields.isNull(), visibleCondition));
        WhereCondition countryCondition = RadioDao.Properties.CountryId.eq(countryId);
        countQuery.where(countryCondition);
        
        // Counts matching rows without loading entities, and returns 0 when the country has no
        // visible radio.
        return countQuery.buildCount().count();
    }

    public ArrayList loadByCountry(long countryId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        QueryBuilder countryQuery = radioDao.queryBuilder();
        WhereCondition activeCondition = RadioDao.Properties.Active.eq(true);
        Property visibleFields = RadioDao.Properties.VisibleByGenre;
        WhereCondition visibleCondition = RadioDao.Properties.VisibleByGenre.eq(true);
        
        countryQuery.where(activeCondition, countryQuery.or(visibleFields.isNull(), visibleCondition));
        WhereCondition countryCondition = RadioDao.Properties.CountryId.eq(countryId);
        countryQuery.where(countryCondition);
        // Ascending SortOrder matches the positions written by sortAndSave, so a reordered list
        // reloads in its saved order.
        countryQuery.orderAsc(RadioDao.Properties.SortOrder);
        
        return (ArrayList) countryQuery.list();
    }

    public ArrayList loadByGenre(long genreId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        QueryBuilder joinQuery = radioDao.queryBuilder();
        WhereCondition activeCondition = RadioDao.Properties.Active.eq(true);
        Property visibleFields = RadioDao.Properties.VisibleByGenre;
        WhereCondition visibleCondition = RadioDao.Properties.VisibleByGenre.eq(true);
        
        joinQuery.where(activeCondition, joinQuery.or(visibleFields.isNull(), visibleCondition));
        // Joins the RadioGenre rows whose RadioId equals the radio's primary key, so the genre
        // condition below picks the radios linked to genreId.
        Join joinField = joinQuery.join(RadioGenre.class, iRadioGenreDao.Properties.RadioId);
        WhereCondition genreCondition = iRadioGenreDao.Properties.GenreId.eq(genreId);
        // An empty array is passed because the join needs no condition beyond the genre match.
        WhereCondition[] joinConditions = new WhereCondition[0];
        joinField.where(genreCondition, joinConditions);
        joinQuery.orderAsc(RadioDao.Properties.SortOrder);
        
        return (ArrayList) joinQuery.list();
    }

    public ArrayList loadByProvince(long provinceId) {
        Context dbContext = context;
        RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
        
        QueryBuilder provinceQuery = radioDao.queryBuilder();
        WhereCondition activeCondition = RadioDao.Properties.Active.eq(true);
        Property visibleFields = RadioDao.Properties.VisibleByGenre;
        WhereCondition visibleCondition = RadioDao.Properties.VisibleByGenre.eq(true);
        
        provinceQuery.where(activeCondition, provinceQuery.or(visibleFields.isNull(), visibleCondition));
        // The province filter takes the place of the country filter; the visibility rule and the
        // ordering are the same as in loadByCountry.
        WhereCondition provinceCondition = RadioDao.Properties.ProvinceId.eq(provinceId);
        provinceQuery.where(provinceCondition);
        provinceQuery.orderAsc(RadioDao.Properties.SortOrder);
        
        return (ArrayList) provinceQuery.list();
    }

    // Stores each radio's list position as its sort order and saves the list
    public void sortAndSave(MutableLiveData<List<Radio>> radioLiveData) {
        // A null list returns at once, without writing or posting anything.
        if (radioLiveData.getValue() == null) {
            return;
        }
        
        Object liveDataValue = radioLiveData.getValue();
        List radioList = (List) liveDataValue;
        
        int index = 0;
        
        while (index < radioList.size()) {
            Object radioItem = radioList.get(index);
            Radio radio = (Radio) radioItem;
            
            // Null entries are skipped but still use up an index, so positions stay aligned with
            // the list; for [A, null, B], A gets 0 and B gets 2.
            if (radio != null) {
                radio.sortOrder = (long) index;
            }
            
            index++;
        }
        
        Context dbContext = context;
        
        // An empty list skips the database but is still posted below; a null DAO also skips the
        // write.
        if (radioList.size() > 0) {
            RadioDao radioDao = RadioQueries.getRadioDao(dbContext);
            
            if (radioDao != null) {
                // Updates all radios in one transaction, so either every new sortOrder is stored
                // or none is.
                radioDao.updateInTx((List) radioList);
            }
        }
        
        // postValue lets this run off the main thread; observers receive the same list instance
        // with its sortOrder values changed.
        radioLiveData.postValue(radioList);
    }
}
