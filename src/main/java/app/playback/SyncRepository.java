/*
 * Synchronizes the local greenDAO database with a remote service: synchronize fetches the config,
 * applies its settings, countries, provinces, cities and genres, then fetches the radios and
 * stores them, posting progress values 10, 25, 50, 75 and 100 along the way. Both requests send
 * the last sync time, which is saved only after the config and radio steps have both finished.
 * applyConfig, storeRadios and synchronize are synchronized on this instance, so a running sync
 * and a direct store or apply call on the same object cannot interleave.
 */
package app.playback;

import android.app.Application;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.MutableLiveData;

import app.api.ConfigService;
import app.api.RadioService;
import executor.BackgroundExecutor;
import app.data.City;
import app.data.Country;
import app.data.DatabaseManager;
import app.data.Genre;
import app.data.Province;
import app.data.Radio;
import app.data.RadioGenre;
import app.dto.CityDto;
import app.dto.ConfigResponse;
import app.dto.CountryDto;
import app.dto.GenreDto;
import app.dto.ProvinceDto;
import app.dto.RadioDto;
import app.dto.RadioGenreDto;
import app.dto.SettingDto;
import app.radio.support.RadioUtils;
import app.util2.ApiServiceFactory;

import idu.com.radio.radyoturk.exception.SyncExceptions.DatabaseEmptyException;
import idu.com.radio.radyoturk.exception.SyncExceptions.SynchronizeFailedException;
import idu.com.radio.radyoturk.model.CityDao;
import idu.com.radio.radyoturk.model.CountryDao;
import idu.com.radio.radyoturk.model.GenreDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.iRadioGenreDao;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Response;

public final class SyncRepository extends BackgroundExecutor {

    /**
     * Set at the start of synchronize and cleared in its finally block, so it returns to false on
     * failure as well as on success.
     */
    public boolean syncing = false;
    public final Application application;

    public SyncRepository(Application application) {
        super(14);
        this.application = application;
    }

    /**
     * Blocks the calling thread through execute() until the response arrives, sending the stored
     * last-sync time as a decimal string. Any non-2xx status becomes an IOException with no
     * message; a successful response's body, which may be null, is returned as it is.
     */
    public final List<RadioDto> fetchRadios() throws IOException {
        Application application = this.application;
        Response responseAllRadios = ApiServiceFactory.createApiService(application).create(RadioService.class)
                .getRadios(String.valueOf(PreferencesManager.getInstance(application.getApplicationContext()).getLastSync()))
                .execute();
        if (!responseAllRadios.isSuccessful()) {
            throw new IOException();
        }
        return (List<RadioDto>) responseAllRadios.body();
    }

    /**
     * Follows the same pattern as fetchRadios against the config endpoint: a blocking execute(),
     * the last-sync time as a string, and an IOException on a non-2xx status.
     */
    public final ConfigResponse fetchConfig() throws IOException {
        Application application = this.application;
        Response responseConfig = ApiServiceFactory.createApiService(application).create(ConfigService.class)
                .getConfig(String.valueOf(PreferencesManager.getInstance(application.getApplicationContext()).getLastSync()))
                .execute();
        if (!responseConfig.isSuccessful()) {
            throw new IOException();
        }
        return (ConfigResponse) responseConfig.body();
    }

    /**
     * Merges the downloaded radios into every stored radio by id, writes the whole merged set back
     * in one transaction, then replaces the genre links of the radios that arrived. A null or
     * empty list skips every database write but still runs the visibility refresh at the end.
     * Entries that are null or have an id of 0 or less are dropped.
     */
    public final synchronized void storeRadios(List<RadioDto> radios) {
        if (radios != null && radios.size() > 0) {
            LongSparseArray<Radio> radioMap = new LongSparseArray<>();
            RadioDao radioDao = DatabaseManager.getInstance(application).daoSession.radioDao;
            ArrayList<RadioGenre> radioGenreList = new ArrayList<>();

            // Loads all stored radios into an id-keyed map, so payload entries update existing
            // rows in place and keep fields the payload does not set, such as isFavorite.
            List<Radio> radioList = radioDao.loadAll();
            for (Radio r : radioList) {
                radioMap.put(r.id, r);
            }

            ArrayList<Long> syncedRadios = new ArrayList<>();

            for (RadioDto fRadio : radios) {
                if (fRadio != null && fRadio.getId() > 0) {
                    Radio ent;

                    // A radio seen for the first time starts as not favorite with isPlaying true;
                    // a repeated id later in the same payload finds this map entry and overwrites
                    // its fields, so the last occurrence wins.
                    if (radioMap.get(fRadio.getId(), null) != null) {
                        ent = radioMap.get(fRadio.getId(), null);
                    } else {
                        ent = new Radio();
                        ent.id = fRadio.getId();
                        ent.isFavorite = false;
                        ent.isPlaying = true;
                        radioMap.put(fRadio.getId(), ent);
                    }

                    if (ent != null) {
                        ent.name = fRadio.getName();
                        ent.nameNormalized = RadioUtils.toAsciiUpperCase(fRadio.getName());
                        ent.logo = fRadio.getLogo();
                        ent.url = fRadio.getUrl();
                        ent.language = fRadio.getLanguage();
                        ent.description = fRadio.getDescription();
                        ent.streamType = fRadio.getStreamType();
                        ent.sortOrder = fRadio.getSortOrder();
                        // Only an active value of exactly 1 marks the radio active; 0, 2 or any
                        // other number stores false.
                        ent.isActive = fRadio.getActive() == 1;
                        ent.countryId = fRadio.getCountryId();
                        ent.favourites = fRadio.getFavourites();
                        // visibleByGenre is set to true for every synced radio; refreshRadioVisibility
                        // at the end of the method recomputes visibility.
                        ent.visibleByGenre = true;

                        // cityId and provinceId are overwritten only by positive values, so a
                        // missing or zero value keeps what is stored.
                        if (fRadio.getCityId() != null && fRadio.getCityId() > 0) {
                            ent.cityId = fRadio.getCityId();
                        }

                        if (fRadio.getProvinceId() != null && fRadio.getProvinceId() > 0) {
                            ent.provinceId = fRadio.getProvinceId();
                        }

                        // Collects the ids whose genre links are replaced below; stored radios
                        // absent from the payload keep their existing links.
                        syncedRadios.add(ent.id);

                        // Each genre DTO becomes a link row that carries the server's own link id
                        // rather than a generated one.
                        for (RadioGenreDto radioGenre : fRadio.getGenres()) {
                            RadioGenre radioGenreEnt = new RadioGenre();
                            radioGenreEnt.radioId = ent.id;
                            radioGenreEnt.genreId = radioGenre.getGenreId();
                            radioGenreEnt.id = radioGenre.getId();
                            radioGenreList.add(radioGenreEnt);
                        }
                    }
                }
            }

            ArrayList<Radio> entities = RadioUtils.toList(radioMap);
            // Sorts case-insensitively by name, for stored and new radios alike: "beta", "Alpha",
            // "gamma" sort to Alpha, beta, gamma, which the loop below numbers 0, 1, 2.
            Collections.sort(entities, (a, b) -> a.name.compareToIgnoreCase(b.name));

            for (int i = 0; i < entities.size(); i++) {
                // The alphabetical position is stored in cityPosition, overwriting any earlier value on
                // every sync.
                entities.get(i).cityPosition = (long) i;
            }

            // Rewrites every radio in the map in one transaction, so rows missing from the payload
            // are written too, with their new position.
            radioDao.insertOrReplaceInTx(entities);

            // Genre links are touched only when at least one radio was accepted; the old links of
            // those radios are deleted before the new list is inserted, so their links end up
            // matching the payload.
            if (syncedRadios.size() > 0) {
                iRadioGenreDao radioGenreDao = DatabaseManager.getInstance(application).daoSession.radioGenreDao;

                // Each DELETE binds at most 800 ids: for example, 1,750 synced ids become chunks
                // of 800, 800 and 150.
                final int QUERY_LIMIT = 800;
                final int size = syncedRadios.size();

                List<List<Long>> chunks = new ArrayList<>();
                for (int i = 0; i < size; i += QUERY_LIMIT) {
                    final int end = Math.min(size, i + QUERY_LIMIT);
                    // The sublist is copied because subList returns only a view over syncedRadios.
                    chunks.add(new ArrayList<>(syncedRadios.subList(i, end)));
                }

                // Deletes the stored genre links of the synced radios, one "IN (?,?,...)" query per chunk
                for (List<Long> radiosIdsChunk : chunks) {
                    QueryBuilder genreH = radioGenreDao.queryBuilder();
                    Object[] ids = radiosIdsChunk.toArray();
                    // Builds one placeholder per id, with no comma after the last: 3 ids give " IN
                    // (?,?,?)". The ids are bound as parameters, not written into the SQL text.
                    StringBuilder inClause = new StringBuilder(" IN (");
                    for (int i = 0; i < ids.length; i++) {
                        if (i < ids.length - 1) {
                            inClause.append("?,");
                        } else {
                            inClause.append('?');
                        }
                    }
                    inClause.append(')');
                    genreH.where(
                            new WhereCondition.PropertyCondition(iRadioGenreDao.Properties.RadioId, inClause.toString(), ids)
                    );

                    // Deletes the matching rows directly in the database without detaching
                    // matching entities from the DAO's cached entities.
                    genreH.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                // Inserts all collected links in one transaction, after the delete for every chunk
                // has run.
                radioGenreDao.insertInTx(radioGenreList);
            }
        }

        // Runs on every call, including when the list was null or empty, and recomputes the
        // visibleByGenre values that were set to true above.
        RadioQueries.refreshRadioVisibility(application);
    }

    /**
     * Applies a config response in a fixed order: settings go into PreferencesManager fields and
     * the preference store, then countries, provinces, cities and genres are merged into their
     * tables by id. Each section is skipped when its list is null. A number that fails to parse
     * throws NumberFormatException out of this method and leaves earlier settings and sections
     * already applied; inside synchronize that ends in the failure branch.
     */
    public final synchronized void applyConfig(ConfigResponse conf) {
        // Config
        if (conf.getSettings() != null) {
            for (SettingDto item : conf.getSettings()) {
                // Keys and values are trimmed, and keys match case-insensitively, so " baseurl "
                // selects the BaseUrl branch. Unknown keys are ignored, and a repeated key later
                // in the list overwrites the earlier value.
                String key = item.getKey().trim();
                String value = item.getValue().trim();

                if (!key.isEmpty()) {
                    if (key.equalsIgnoreCase("BaseUrl")) {
                        // Each branch sets the in-memory field and writes the same value under a
                        // fixed-case key, so the field and the preference store agree.
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.baseUrl = value;
                        preferences.putString("BaseUrl", value);
                    } else if (key.equalsIgnoreCase("ImageUrl")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.imageUrl = value;
                        preferences.putString("ImageUrl", value);
                    } else if (key.equalsIgnoreCase("MidCpmInterstitialAdUnitId")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.midCpmInterstitialAdUnitId = value;
                        preferences.putString("MidCpmInterstitialAdUnitId", value);
                    } else if (key.equalsIgnoreCase("MidCpmInterstitialIntervalTimeDiff")) {
                        // Seconds from the server are stored as milliseconds: "30" becomes 30000.
                        // The HighCpm time setting below uses the same conversion.
                        int seconds = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        int timeDiff = seconds * 1000;
                        preferences.midCpmInterstitialIntervalTimeDiff = timeDiff;
                        preferences.putInt("MidCpmInterstitialIntervalTimeDiff", timeDiff);
                    } else if (key.equalsIgnoreCase("MidCpmInterstitialIntervalCountDiff")) {
                        int countDiff = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.midCpmInterstitialIntervalCountDiff = countDiff;
                        preferences.putInt("MidCpmInterstitialIntervalCountDiff", countDiff);
                    } else if (key.equalsIgnoreCase("HighCpmInterstitialAdUnitId")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.highCpmInterstitialAdUnitId = value;
                        preferences.putString("HighCpmInterstitialAdUnitId", value);
                    } else if (key.equalsIgnoreCase("HighCpmInterstitialIntervalTimeDiff")) {
                        int seconds = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        int timeDiff = seconds * 1000;
                        preferences.highCpmInterstitialIntervalTimeDiff = timeDiff;
                        preferences.putInt("HighCpmInterstitialIntervalTimeDiff", timeDiff);
                    } else if (key.equalsIgnoreCase("HighCpmInterstitialIntervalCountDiff")) {
                        int countDiff = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.highCpmInterstitialIntervalCountDiff = countDiff;
                        preferences.putInt("HighCpmInterstitialIntervalCountDiff", countDiff);
                    } else if (key.equalsIgnoreCase("InterstitialIntervalCount")) {
                        int count = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        preferences.interstitialIntervalCount = count;
                        preferences.putInt("InterstitialIntervalCount", count);
                    } else if (key.equalsIgnoreCase("InterstitialIntervalTime")) {
                        // Minutes are stored as milliseconds: "5" becomes 300000.
                        // InterstitialForceTime below uses the same conversion.
                        int minutes = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        int intervalTime = minutes * 60000;
                        preferences.interstitialIntervalTime = intervalTime;
                        preferences.putInt("InterstitialIntervalTime", intervalTime);
                    } else if (key.equalsIgnoreCase("InterstitialForceTime")) {
                        int minutes = Integer.parseInt(value);
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        int forceTime = minutes * 60000;
                        preferences.interstitialForceTime = forceTime;
                        preferences.putInt("InterstitialForceTime", forceTime);
                    } else if (key.equalsIgnoreCase("InterstitialByChangingPrevNext")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        // Boolean.parseBoolean returns true only for "true" in any letter case;
                        // "1", "yes" or an empty value all give false.
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.interstitialByChangingPrevNext = enabled;
                        preferences.putBoolean("InterstitialByChangingPrevNext", enabled);
                    } else if (key.equalsIgnoreCase("InterstitialWhenPlayClicked")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.interstitialWhenPlayClicked = enabled;
                        preferences.putBoolean("InterstitialWhenPlayClicked", enabled);
                    } else if (key.equalsIgnoreCase("RatingBaseUrl")) {
                        // RatingBaseUrl and BatteryInstructionsUrl are only written to the
                        // preference store; no PreferencesManager field is updated for them here.
                        PreferencesManager.getInstance(application.getApplicationContext()).putString("RatingBaseUrl", value);
                    } else if (key.equalsIgnoreCase("BatteryInstructionsUrl")) {
                        PreferencesManager.getInstance(application.getApplicationContext()).putString("BatteryInstructionsUrl", value);
                    } else if (key.equalsIgnoreCase("AdEnabled")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.adEnabled = enabled;
                        preferences.putBoolean("AdEnabled", enabled);
                    } else if (key.equalsIgnoreCase("SwipePlayerEnabled")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.swipePlayerEnabled = enabled;
                        preferences.putBoolean("SwipePlayerEnabled", enabled);
                    } else if (key.equalsIgnoreCase("SplashScreenMaxWaitTimeInMs")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        // Unlike the int settings, this value is parsed as a long and stored in
                        // the unit it arrives in; putLong takes the value before the key.
                        long maxWait = Long.parseLong(value);
                        preferences.splashScreenMaxWaitTimeInMs = maxWait;
                        preferences.putLong(maxWait, "SplashScreenMaxWaitTimeInMs");
                    } else if (key.equalsIgnoreCase("BillingActivityShowIntervalByAppStarts")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        int interval = Integer.parseInt(value);
                        preferences.billingActivityShowIntervalByAppStarts = interval;
                        preferences.putInt("BillingActivityShowIntervalByAppStarts", interval);
                    }
                }
            }
        }

        // Country
        if (conf.getCountries() != null) {
            // Merges countries into a map of every stored row: existing ids have their fields
            // overwritten, new ids get a fresh entity, and ids of 0 or less are skipped. The whole
            // map is then written back, so stored countries absent from the response stay
            // unchanged.
            CountryDao daoRadioDao = DatabaseManager.getInstance(application).daoSession.countryDao;
            List<Country> dbList = daoRadioDao.loadAll();
            LongSparseArray<Country> dbMap = new LongSparseArray<>();
            for (Country con : dbList) {
                dbMap.put(con.id, con);
            }

            for (CountryDto conc : conf.getCountries()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.get(id, null) != null) {
                            Country r_country = dbMap.get(id, null);
                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTr = conc.getNameTr();
                                r_country.code = conc.getCode();
                                r_country.nameDe = conc.getNameDe();
                                r_country.namePl = conc.getNamePl();
                                r_country.imagepath = conc.getImagepath();
                            }
                        } else {
                            Country r_country = new Country();
                            r_country.id = conc.getId();
                            r_country.setNameEn(conc.getNameEn());
                            r_country.setNameTr(conc.getNameTr());
                            r_country.setNameDe(conc.getNameDe());
                            r_country.setNamePl(conc.getNamePl());
                            r_country.imagepath = conc.getImagepath();
                            r_country.setCode(conc.getCode());
                            dbMap.put(conc.getId(), r_country);
                        }
                    }
                }
            }

            // Unlike the province, city and genre sections, the write is skipped when the map
            // holds no countries at all.
            if (dbMap.size() > 0) {
                daoRadioDao.insertOrReplaceInTx(RadioUtils.toList(dbMap));
            }
        }

        // Province
        if (conf.getProvinces() != null) {
            // Merges provinces the same way as countries, also copying countryId, but the write
            // below runs even when the map is empty.
            ProvinceDao daoRadioDao = DatabaseManager.getInstance(application).daoSession.getProvinceDao();
            List<Province> dbList = daoRadioDao.loadAll();
            LongSparseArray<Province> dbMap = new LongSparseArray<>();
            for (Province con : dbList) {
                dbMap.put(con.getId(), con);
            }

            for (ProvinceDto conc : conf.getProvinces()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.get(id) != null) {
                            Province r_country = dbMap.get(id);

                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTr = conc.getNameTr();
                                r_country.code = conc.getCode();
                                r_country.nameDe = conc.getNameDe();
                                r_country.namePl = conc.getNamePl();
                                r_country.countryId = conc.getCountryId();
                            }
                        } else {
                            Province r_province = new Province();
                            r_province.setId(conc.getId());
                            r_province.nameEn = conc.getNameEn();
                            r_province.nameTr = conc.getNameTr();
                            r_province.code = conc.getCode();
                            r_province.nameDe = conc.getNameDe();
                            r_province.namePl = conc.getNamePl();
                            r_province.countryId = conc.getCountryId();
                            dbMap.put(conc.getId(), r_province);
                        }
                    }
                }
            }

            daoRadioDao.insertOrReplaceInTx(RadioUtils.toList(dbMap));
        }

        // City
        if (conf.getCities() != null) {
            // Merges cities the same way, copying provinceId and countryId from the response on
            // both update and insert.
            CityDao daoRadioDao = DatabaseManager.getInstance(application).daoSession.getCityDao();
            List<City> dbList = daoRadioDao.loadAll();
            LongSparseArray<City> dbMap = new LongSparseArray<>();
            for (City con : dbList) {
                dbMap.put(con.getId(), con);
            }

            for (CityDto conc : conf.getCities()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.get(id) != null) {
                            City r_country = dbMap.get(id);

                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTR = conc.getNameTr();
                                r_country.code = conc.getCode();
                                r_country.nameDE = conc.getNameDe();
                                r_country.namePL = conc.getNamePl();
                                r_country.provinceId = conc.getProvinceId();
                                r_country.countryId = conc.getCountryId();
                            }
                        } else {
                            City r_city = new City();
                            r_city.setId(conc.getId());
                            r_city.nameEn = conc.getNameEn();
                            r_city.nameTR = conc.getNameTr();
                            r_city.code = conc.getCode();
                            r_city.nameDE = conc.getNameDe();
                            r_city.namePL = conc.getNamePl();
                            r_city.provinceId = conc.getProvinceId();
                            r_city.countryId = conc.getCountryId();
                            dbMap.put(conc.getId(), r_city);
                        }
                    }
                }
            }

            daoRadioDao.insertOrReplaceInTx(RadioUtils.toList(dbMap));
        }

        // Genre
        if (conf.getGenres() != null) {
            // Merges genres the same way, but existing genres keep their stored sortOrder and any
            // field not copied here; only new genres call markDefault and receive a sort order.
            GenreDao daoRadioDao = DatabaseManager.getInstance(application).daoSession.getGenreDao();
            List<Genre> dbList = daoRadioDao.loadAll();
            LongSparseArray<Genre> dbMap = new LongSparseArray<>();

            // A value of -1 means no stored genre has a non-null sortOrder; stored orders of 2,
            // null and 7 give 7.
            int maxGenreOrder = -1;
            for (Genre con : dbList) {
                dbMap.put(con.getId(), con);

                if (con.sortOrder != null && con.sortOrder > maxGenreOrder) {
                    maxGenreOrder = con.sortOrder;
                }
            }

            for (GenreDto conc : conf.getGenres()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.get(id) != null) {
                            Genre en = dbMap.get(id);

                            if (en != null) {
                                en.nameTr = conc.getNameTr();
                                en.nameEn = conc.getNameEn();
                                en.localizedNameEn = conc.getLocalizedNameEn();
                                en.localizedNameTr = conc.getLocalizedNameTr();
                                en.namePl = conc.getNamePl();
                                en.localizedNamePl = conc.getLocalizedNamePl();
                                en.colorHex = conc.getColorHex();
                                en.backcolor = conc.getIconName();
                                en.nameDe = conc.getNameDe();
                                en.localizedNameDe = conc.getLocalizedNameDe();
                            }
                        } else {
                            Genre genre = new Genre();
                            genre.setId(conc.getId());
                            genre.nameTr = conc.getNameTr();
                            genre.nameEn = conc.getNameEn();
                            genre.localizedNameEn = conc.getLocalizedNameEn();
                            genre.localizedNameTr = conc.getLocalizedNameTr();
                            genre.namePl = conc.getNamePl();
                            genre.localizedNamePl = conc.getLocalizedNamePl();
                            genre.colorHex = conc.getColorHex();
                            genre.backcolor = conc.getIconName();
                            genre.nameDe = conc.getNameDe();
                            genre.localizedNameDe = conc.getLocalizedNameDe();
                            genre.markDefault();

                            // New genres are appended after the highest existing sort order
                            Integer sortOrder = null;
                            // With a stored maximum of 7, two new genres get 8 and 9; when no
                            // stored genre has an order, new genres keep a null sortOrder.
                            if (maxGenreOrder > -1) {
                                maxGenreOrder++;
                                sortOrder = maxGenreOrder;
                            }

                            genre.setSortOrder(sortOrder);
                            dbMap.put(conc.getId(), genre);
                        }
                    }
                }
            }

            daoRadioDao.insertOrReplaceInTx(RadioUtils.toList(dbMap));
        }
    }

    /**
     * True when the radio table has no rows; synchronize uses it after a failure to choose which
     * exception to post.
     */
    public final boolean isDatabaseEmpty() {
        return DatabaseManager.getInstance(application).daoSession.radioDao.count() == 0L;
    }

    /**
     * Runs a full sync on the calling thread and blocks on both requests. On success, progress
     * reaches 100 and ER receives null; on failure, ER receives DatabaseEmptyException when no
     * radio is stored, or SynchronizeFailedException otherwise. A call made with retry true gets
     * no further retry.
     */
    public final synchronized void synchronize(
            MutableLiveData<Exception> ER,
            MutableLiveData<Integer> progress,
            boolean retry
    ) {
        // Any exception thrown below is caught, including an IOException from a non-2xx response
        // or a NumberFormatException from a setting. The recursive retry is possible because
        // synchronized methods are reentrant for the thread that already holds the lock; other
        // exceptions, and any failure of the retried call itself, post to ER.
        try {
            syncing = true;
            PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
            // The retry flag is recorded in both the field and the SslFixNeeded preference before
            // any request is made.
            preferences.sslFixNeeded = retry;
            preferences.putBoolean("SslFixNeeded", retry);
            // Taken before the requests, so the saved last-sync time marks the moment this sync
            // started, not when it finished.
            final long currentTime = System.currentTimeMillis();

            progress.postValue(10);
            ConfigResponse conf = fetchConfig();

            // A null config body ends the attempt without any exception: progress stays at 10 and
            // ER is not posted.
            if (conf != null) {
                progress.postValue(25);
                applyConfig(conf);
                progress.postValue(50);
                List<RadioDto> radios = fetchRadios();
                progress.postValue(75);
                storeRadios(radios);
                // Saving the time last means a failure in any earlier step keeps the old last-sync
                // value, so the next sync asks again from that point.
                PreferencesManager.getInstance(application.getApplicationContext()).setLastSync(currentTime);
                progress.postValue(100);
                ER.postValue(null);
            }
        } catch (Exception e) {
            // Network failures are retried once with the SSL fix enabled
            if ((e instanceof SSLHandshakeException || e instanceof SocketTimeoutException || e instanceof SocketException) && !retry)
                synchronize(ER, progress, true);
            else
                ER.postValue(isDatabaseEmpty() ? new DatabaseEmptyException() : new SynchronizeFailedException());
        }
        finally {
            // The retried inner call and the outer call both clear the flag, so it is false once
            // the outermost call returns.
            syncing = false;
        }
    }
}
