/*
 * Holds a radio station row and resolves its city, country, province and genre links lazily
 * through the greenDAO session. The relation getters need daoSession and radioDao to be set; with
 * radioDao null they throw DaoException. City, country and province are cached with the key they
 * were loaded for and reloaded whenever the matching id field changes, while the genre list is
 * loaded once and then kept.
 */
package app.data;

import idu.com.radio.radyoturk.model.CityDao;
import idu.com.radio.radyoturk.model.CountryDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public final class Radio {

    public Long id;
    public String name;
    public String nameNormalized;
    public String url;
    public String logo;
    public String description;
    public String frequency;
    public String language;
    public String streamType;
    public String website;
    public Long provinceId;
    public Boolean isFavorite;
    /** The FAVOURITE_SYNCHRONIZED column: false once the favourite state changes here. */
    public Boolean isPlaying;
    public Long genreId;
    public Long cityPosition;
    public Long lastPlayed;
    public long sortOrder;
    public Boolean isHidden;
    public Boolean visibleByGenre;
    public Long cityId;
    public long countryId;
    public Long recordId;
    public Boolean isActive;
    public Long albumImageId;
    public long favourites;
    /** The LAST_PLAYED_AT column, under the name RadioDao and the player service use. */
    public Long lastPlayedAt;
    /** The FAVOURITE_SORT_ORDER column, under the name RadioDao uses. */
    public Long favouriteSortOrder;

    /**
     * Null until getGenres first loads it; afterwards the cached list is returned.
     */
    public ArrayList<RadioGenre> genres;

    public Radio() {}

    public Radio(int i) {}

    public City getCity() {
        Long __key = this.cityId;
        // A null cityId stores a null cityKey, so every call loads again; e.g. cityId 5 then 7
        // makes the second call load city 7.
        if (cityKey == null || !cityKey.equals(__key)) {
            if (radioDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityDao targetDao = daoSession.cityDao;
            City cityNew = (City) targetDao.load(__key);
            synchronized (this) {
                city = cityNew;
                cityKey = __key;
            }
        }
        return city;
    }

    //-----------------------------------greendao------------------------------------------------//

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient RadioDao radioDao;

    public List<RadioGenre> getGenres() {
        // Loaded once: later changes to the radio's genre links are not picked up while genres
        // stays non-null.
        if (genres == null) {
            if (radioDao == null) throw new DaoException("Entity is detached from DAO context");
            ArrayList<RadioGenre> newEntities = daoSession.radioGenreDao.queryByRadioId(id);
            synchronized (this) {
                // Rechecked under the lock so that, if two threads race, the first stored list
                // wins and later results are dropped.
                if(genres == null) {
                    genres = newEntities;
                }
            }
        }
        return genres;
    }


    public City city;
    /**
     * The cityId the cached city was loaded for; null when nothing was loaded or cityId was null.
     */
    public transient Long cityKey;

    public Country country;
    public transient Long countryKey;

    public Country getCountry() {
        // countryId is a primitive long, boxed for the equals check against countryKey; it is
        // never null, so a loaded country stays cached until the id changes.
        long __key = this.countryId;
        if (countryKey == null || !countryKey.equals(__key)) {
            if (radioDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CountryDao targetDao = daoSession.countryDao;
            Country countryNew = (Country) targetDao.load(__key);
            synchronized (this) {
                country = countryNew;
                countryKey = __key;
            }
        }
        return country;
    }
    public Province province;
    public transient Long provinceKey;

    /** Loaded like getCity: reloaded when provinceId changed. */
    public Province getProvince() {
        Long __key = this.provinceId;
        if (provinceKey == null || !provinceKey.equals(__key)) {
            if (radioDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProvinceDao targetDao = daoSession.provinceDao;
            Province provinceNew = (Province) targetDao.load(__key);
            synchronized (this) {
                province = provinceNew;
                provinceKey = __key;
            }
        }
        return province;
    }
    //--------------------------------- end of greendao------------------------------------------------//

}
