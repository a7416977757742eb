package app.playback;

import android.app.Application;
import android.database.sqlite.SQLiteStatement;

import androidx.lifecycle.s_2;

import app.api.ConfigService;
import app.api.RadioService;
import app.base.BackgroundExecutor;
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
import app.helpers.DataUtils;
import app.util2.ApiServiceFactory;

import idu.com.radio.radyoturk.exception.SyncExceptions.DatabaseEmptyException;
import idu.com.radio.radyoturk.exception.SyncExceptions.SynchronizeFailedException;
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

/**
 * Runs the full sync: fetches the remote config and the radio list, then merges both into the
 * local database. Sync methods are synchronized on the instance, so only one store or apply runs
 * at a time.
 */
public final class SyncRepository extends BackgroundExecutor {

    /**
     * Set to true for the whole of synchronize and reset in its finally block, including the
     * nested retry call.
     */
    public boolean syncing = false;
    public final Application application;

    public SyncRepository(Application application) {
        super(14);
        this.application = application;
    }

    /**
     * Requests the radios changed since the stored last-sync time; a response that is not
     * successful is turned into an IOException so synchronize treats it as a failed sync.
     */
    public final List<RadioDto> fetchRadios() throws IOException {
        Application application = this.application;
        U7.x_2 responseAllRadios = ApiServiceFactory.createApiService(application).b(RadioService.class)
                .getRadios(String.valueOf(PreferencesManager.getInstance(application.getApplicationContext()).getLastSync()))
                .a();
        if (!responseAllRadios.a.d()) {
            throw new IOException();
        }
        return (List<RadioDto>) responseAllRadios.b;
    }

    /**
     * Requests the config changed since the stored last-sync time; a response that is not
     * successful raises an IOException.
     */
    public final ConfigResponse fetchConfig() throws IOException {
        Application application = this.application;
        U7.x_2 responseConfig = ApiServiceFactory.createApiService(application).b(ConfigService.class)
                .getConfig(String.valueOf(PreferencesManager.getInstance(application.getApplicationContext()).getLastSync()))
                .a();
        if (!responseConfig.a.d()) {
            throw new IOException();
        }
        return (ConfigResponse) responseConfig.b;
    }

    /**
     * Merges fetched radios into the stored ones by id. Null or empty input skips the merge but
     * still refreshes radio visibility.
     */
    public final synchronized void storeRadios(List<RadioDto> radios) {
        if (radios != null && radios.size() > 0) {
            t.g_2<Radio> radioMap = new t.g_2<>();
            P7.a_2 radioDao = DatabaseManager.getInstance(application).daoSession.radioDao;
            ArrayList<RadioGenre> radioGenreList = new ArrayList<>();

            // Loads every stored radio first so that existing rows keep fields the feed does not
            // set, such as isFavorite.
            List<Radio> radioList = radioDao.n();
            for (Radio r : radioList) {
                radioMap.n(r.id, r);
            }

            ArrayList<Long> syncedRadios = new ArrayList<>();

            for (RadioDto fRadio : radios) {
                // Entries that are null or have an id of zero or less are skipped entirely,
                // including their genres.
                if (fRadio != null && fRadio.getId() > 0) {
                    Radio ent;

                    if (radioMap.k(fRadio.getId(), null) != null) {
                        ent = radioMap.k(fRadio.getId(), null);
                    } else {
                        ent = new Radio();
                        ent.id = fRadio.getId();
                        ent.isFavorite = false;
                        // Flags are set only for new radios; a radio that is already stored keeps
                        // its own values.
                        ent.isPlaying = true;
                        radioMap.n(fRadio.getId(), ent);
                    }

                    if (ent != null) {
                        ent.name = fRadio.getName();
                        ent.url = DataUtils.normalize(fRadio.getName());
                        ent.logo = fRadio.getLogo();
                        ent.website = fRadio.getWebsite();
                        ent.frequency = fRadio.getFrequency();
                        ent.description = fRadio.getDescription();
                        ent.streamType = fRadio.getStreamType();
                        ent.sortOrder = fRadio.getSortOrder();
                        ent.isActive = fRadio.getActive() == 1;
                        ent.countryId = fRadio.getCountryId();
                        ent.albumImageId = fRadio.getAlbumImageId();
                        // isHidden is set to true for every synced radio; refreshRadioVisibility
                        // at the end of the method recomputes visibility.
                        ent.isHidden = true;

                        // lastPlayed and provinceId are overwritten only by positive values, so a
                        // missing or zero value keeps what is stored.
                        if (fRadio.getLastPlayed() != null && fRadio.getLastPlayed() > 0) {
                            ent.lastPlayed = fRadio.getLastPlayed();
                        }

                        if (fRadio.getProvinceId() != null && fRadio.getProvinceId() > 0) {
                            ent.provinceId = fRadio.getProvinceId();
                        }

                        // Only radios present in this feed have their genre links replaced below;
                        // radios absent from the feed keep their old links.
                        syncedRadios.add(ent.id);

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

            // The list holds every radio, synced or not, so the index assigned below covers the
            // whole table.
            ArrayList<Radio> entities = DataUtils.toList(radioMap);
            // Sorting by name ignoring case gives every radio a position; with three radios "b",
            // "A", "c" the order is "A", "b", "c" and they get 0, 1, 2.
            Collections.sort(entities, (a, b) -> a.name.compareToIgnoreCase(b.name));

            for (int i = 0; i < entities.size(); i++) {
                // The alphabetical position is stored in genreId, overwriting any earlier value on
                // every sync.
                entities.get(i).genreId = (long) i;
            }

            // All radios are written back in one call, so new and updated rows are saved together.
            radioDao.l(entities);

            // Genre links are replaced only when at least one radio was synced; otherwise the
            // links list is empty and nothing is touched.
            if (syncedRadios.size() > 0) {
                P7.a_2 radioGenreDao = DatabaseManager.getInstance(application).daoSession.radioGenreDao;

                // IDs are split into groups of at most 800 so that each IN clause stays within the
                // SQLite bound-parameter limit; 1,700 IDs become chunks of 800, 800 and 100.
                final int QUERY_LIMIT = 800;
                final int size = syncedRadios.size();

                List<List<Long>> chunks = new ArrayList<>();
                for (int i = 0; i < size; i += QUERY_LIMIT) {
                    final int end = Math.min(size, i + QUERY_LIMIT);
                    // Each chunk is copied so it no longer depends on the backing list.
                    chunks.add(new ArrayList<>(syncedRadios.subList(i, end)));
                }

                // Deletes the stored genre links of the synced radios, one "IN (?,?,...)" query per chunk
                for (List<Long> radiosIdsChunk : chunks) {
                    T7.h genreH = new T7.h<>(radioGenreDao);
                    Object[] ids = radiosIdsChunk.toArray();
                    StringBuilder inClause = new StringBuilder(" IN (");
                    // Builds one placeholder per ID, with commas only between them; three IDs give
                    // " IN (?,?,?)".
                    for (int i = 0; i < ids.length; i++) {
                        if (i < ids.length - 1) {
                            inClause.append("?,");
                        } else {
                            inClause.append('?');
                        }
                    }
                    inClause.append(')');
                    genreH.a.a(
                            new T7.j_2.b_2(iRadioGenreDao.Properties.RadioId, inClause.toString(), ids),
                            new T7.j_2[0]
                    );

                    // Deletions run before the insert below, so links that are sent again are not
                    // removed after being written.
                    genreH.d().c();
                }
                // Inserts all new genre links for the synced radios in a single call.
                radioGenreDao.i(radioGenreDao.f.c(), radioGenreList, true);
            }
        }

        RadioQueries.refreshRadioVisibility(application);
    }

    /**
     * Stores settings in memory and in preferences, then upserts countries, provinces, cities and
     * genres by id. Each section runs only when its list is not null.
     */
    public final synchronized void applyConfig(ConfigResponse conf) {
        // Config
        if (conf.getSettings() != null) {
            for (SettingDto item : conf.getSettings()) {
                // Keys and values are trimmed and keys matched ignoring case; keys that are blank
                // or unknown are ignored.
                String key = item.getKey().trim();
                String value = item.getValue().trim();

                if (!key.isEmpty()) {
                    if (key.equalsIgnoreCase("BaseUrl")) {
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
                        // The value is given in seconds and stored in milliseconds: 30 becomes
                        // 30000. A value that is not a number throws and stops the rest of the
                        // config.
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
                        // The value is given in minutes and stored in milliseconds: 5 becomes
                        // 300000.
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
                        // Boolean.parseBoolean is true only for "true" in any case; any other
                        // value, including an empty one, is false.
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.interstitialByChangingPrevNext = enabled;
                        preferences.putBoolean("InterstitialByChangingPrevNext", enabled);
                    } else if (key.equalsIgnoreCase("InterstitialWhenPlayClicked")) {
                        PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
                        boolean enabled = Boolean.parseBoolean(value);
                        preferences.interstitialWhenPlayClicked = enabled;
                        preferences.putBoolean("InterstitialWhenPlayClicked", enabled);
                    } else if (key.equalsIgnoreCase("RatingBaseUrl")) {
                        // These two URLs are stored only in preferences; no in-memory field is
                        // updated.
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
                        long maxWait = Long.parseLong(value);
                        preferences.splashMaxWait = maxWait;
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
            P7.a_2 daoRadioDao = DatabaseManager.getInstance(application).daoSession.countryDao;
            // Existing rows are loaded so that ids in the config update them and new ids are
            // added. Rows missing from the config are kept.
            List<Country> dbList = daoRadioDao.n();
            t.g_2<Country> dbMap = new t.g_2<>();
            for (Country con : dbList) {
                dbMap.n(con.id, con);
            }

            for (CountryDto conc : conf.getCountries()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.k(id, null) != null) {
                            Country r_country = dbMap.k(id, null);
                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTr = conc.getNameTr();
                                r_country.nameFr = conc.getNameFr();
                                r_country.nameDe = conc.getNameDe();
                                r_country.nameLocal = conc.getNameLocal();
                                r_country.nameIt = conc.getNameIt();
                            }
                        } else {
                            Country r_country = new Country();
                            r_country.id = conc.getId();
                            r_country.setNameEn(conc.getNameEn());
                            r_country.setNameTr(conc.getNameTr());
                            r_country.setNameDe(conc.getNameFr());
                            r_country.setNameLocal(conc.getNameDe());
                            r_country.setNameIt(conc.getNameLocal());
                            r_country.setNameFr(conc.getNameIt());
                            dbMap.n(conc.getId(), r_country);
                        }
                    }
                }
            }

            // Nothing is written when both the database and the config hold no countries.
            if (dbMap.p() > 0) {
                daoRadioDao.l(DataUtils.toList(dbMap));
            }
        }

        // Province
        if (conf.getProvinces() != null) {
            P7.a_2 daoRadioDao = DatabaseManager.getInstance(application).daoSession.getProvinceDao();
            List<Province> dbList = daoRadioDao.n();
            t.g_2<Province> dbMap = new t.g_2<>();
            for (Province con : dbList) {
                dbMap.n(con.getId(), con);
            }

            for (ProvinceDto conc : conf.getProvinces()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.j(id) != null) {
                            Province r_country = dbMap.j(id);

                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTr = conc.getNameTr();
                                r_country.nameFr = conc.getNameFr();
                                r_country.nameDe = conc.getNameDe();
                                r_country.nameLocal = conc.getNameLocal();
                                r_country.countryId = conc.getCountryId();
                            }
                        } else {
                            Province r_province = new Province();
                            r_province.setId(conc.getId());
                            r_province.nameEn = conc.getNameEn();
                            r_province.nameTr = conc.getNameTr();
                            r_province.nameFr = conc.getNameFr();
                            r_province.nameDe = conc.getNameDe();
                            r_province.nameLocal = conc.getNameLocal();
                            r_province.countryId = conc.getCountryId();
                            dbMap.n(conc.getId(), r_province);
                        }
                    }
                }
            }

            daoRadioDao.l(DataUtils.toList(dbMap));
        }

        // City
        if (conf.getCities() != null) {
            P7.a_2 daoRadioDao = DatabaseManager.getInstance(application).daoSession.getCityDao();
            List<City> dbList = daoRadioDao.n();
            t.g_2<City> dbMap = new t.g_2<>();
            for (City con : dbList) {
                dbMap.n(con.getId(), con);
            }

            for (CityDto conc : conf.getCities()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.j(id) != null) {
                            City r_country = dbMap.j(id);

                            if (r_country != null) {
                                r_country.nameEn = conc.getNameEn();
                                r_country.nameTr = conc.getNameTr();
                                r_country.nameFr = conc.getNameFr();
                                r_country.nameDe = conc.getNameDe();
                                r_country.nameLocal = conc.getNameLocal();
                                r_country.provinceId = conc.getProvinceId();
                                r_country.countryId = conc.getCountryId();
                            }
                        } else {
                            City r_city = new City();
                            r_city.setId(conc.getId());
                            r_city.nameEn = conc.getNameEn();
                            r_city.nameTr = conc.getNameTr();
                            r_city.nameFr = conc.getNameFr();
                            r_city.nameDe = conc.getNameDe();
                            r_city.nameLocal = conc.getNameLocal();
                            r_city.provinceId = conc.getProvinceId();
                            r_city.countryId = conc.getCountryId();
                            dbMap.n(conc.getId(), r_city);
                        }
                    }
                }
            }

            daoRadioDao.l(DataUtils.toList(dbMap));
        }

        // Genre
        if (conf.getGenres() != null) {
            P7.a_2 daoRadioDao = DatabaseManager.getInstance(application).daoSession.getGenreDao();
            List<Genre> dbList = daoRadioDao.n();
            t.g_2<Genre> dbMap = new t.g_2<>();

            // Starts at -1 to mean that no stored genre has a sort order.
            int maxGenreOrder = -1;
            for (Genre con : dbList) {
                dbMap.n(con.getId(), con);

                if (con.sortOrder != null && con.sortOrder > maxGenreOrder) {
                    maxGenreOrder = con.sortOrder;
                }
            }

            for (GenreDto conc : conf.getGenres()) {
                if (conc != null) {
                    long id = conc.getId();

                    if (id > 0) {
                        if (dbMap.j(id) != null) {
                            Genre en = dbMap.j(id);

                            if (en != null) {
                                en.nameTr = conc.getNameTr();
                                en.nameEn = conc.getNameEn();
                                en.nameIt = conc.getNameIt();
                                en.nameRu = conc.getNameRu();
                                en.nameLocal = conc.getNameLocal();
                                en.nameLocalized = conc.getNameLocalized();
                                en.colorHex = conc.getColorHex();
                                en.iconName = conc.getIconName();
                                en.nameDe = conc.getNameDe();
                                en.nameFr = conc.getNameFr();
                            }
                        } else {
                            Genre genre = new Genre();
                            genre.setId(conc.getId());
                            genre.nameTr = conc.getNameTr();
                            genre.nameEn = conc.getNameEn();
                            genre.nameIt = conc.getNameIt();
                            genre.nameRu = conc.getNameRu();
                            genre.nameLocal = conc.getNameLocal();
                            genre.nameLocalized = conc.getNameLocalized();
                            genre.colorHex = conc.getColorHex();
                            genre.iconName = conc.getIconName();
                            genre.nameDe = conc.getNameDe();
                            genre.nameFr = conc.getNameFr();
                            genre.markDefault();

                            // New genres are appended after the highest existing sort order
                            Integer sortOrder = null;
                            // When no stored genre has an order, new genres get a null order;
                            // otherwise each new genre takes the next number, so a maximum of 7
                            // gives 8, 9 and so on.
                            if (maxGenreOrder > -1) {
                                maxGenreOrder++;
                                sortOrder = maxGenreOrder;
                            }

                            genre.setSortOrder(sortOrder);
                            dbMap.n(conc.getId(), genre);
                        }
                    }
                }
            }

            daoRadioDao.l(DataUtils.toList(dbMap));
        }
    }

    /**
     * Returns true when the radio table has no rows. This decides which error synchronize reports.
     */
    public final boolean isDatabaseEmpty() {
        S7.e_2 helper = DatabaseManager.getInstance(application).daoSession.radioDao.f;

        // The count statement is compiled once and cached on the table statements
        if (helper.i == null) {
            String sql = "SELECT COUNT(*) FROM \"" + helper.b + "\"";
            helper.i = helper.a.c(sql);
        }

        // Exactly zero rows counts as empty.
        return ((SQLiteStatement) helper.i.y).simpleQueryForLong() == 0L;
    }

    /**
     * Config is applied before radios are fetched, and lastSync is saved only after both steps
     * succeed. This means a failed sync asks for the same changes again next time.
     */
    public final synchronized void synchronize(
            s_2<Exception> ER,
            s_2<Integer> progress,
            boolean retry
    ) {
        try {
            syncing = true;
            PreferencesManager preferences = PreferencesManager.getInstance(application.getApplicationContext());
            // The retry flag is saved before any network call, so the requests in this attempt can
            // read it.
            preferences.sslFixNeeded = retry;
            preferences.putBoolean("SslFixNeeded", retry);
            // The time is taken before fetching, so changes made on the server during the sync are
            // requested again next time.
            final long currentTime = System.currentTimeMillis();

            progress.l(10);
            ConfigResponse conf = fetchConfig();

            // A null config ends the sync without a result and without updating lastSync.
            if (conf != null) {
                progress.l(25);
                applyConfig(conf);
                progress.l(50);
                List<RadioDto> radios = fetchRadios();
                progress.l(75);
                storeRadios(radios);
                PreferencesManager.getInstance(application.getApplicationContext()).setLastSync(currentTime);
                progress.l(100);
                ER.l(null);
            }
        } catch (Exception e) {
            // Network failures are retried once with the SSL fix enabled
            if ((e instanceof SSLHandshakeException || e instanceof SocketTimeoutException || e instanceof SocketException) && !retry)
                synchronize(ER, progress, true);
            else
                ER.l(isDatabaseEmpty() ? new DatabaseEmptyException() : new SynchronizeFailedException());
        }
        finally {
            // Also runs after the nested retry, so syncing is already false by the time the outer
            // call returns.
            syncing = false;
        }
    }
}
