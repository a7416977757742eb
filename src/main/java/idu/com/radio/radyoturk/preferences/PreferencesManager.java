/*
 * Holds the app's settings in the private "RADIOAUSTRIA" preferences file behind one shared
 * instance. Most getters read their key once, keep the value in a volatile field and return that
 * field on later calls, so a value written to the file without the matching setter is not seen by
 * this instance. Setters update the field and persist the key with apply(). Home page
 * configurations are stored as Gson JSON and validated on load, with ProductCatalog defaults as
 * the fallback, and navigation state is rebuilt from several NavigationData keys.
 */
package idu.com.radio.radyoturk.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import idu.com.radio.radyoturk.MainApplication;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dispatch3.PositiveAction;
import app.settings.ProductCatalog;
import app.util2.AppExecutors;
import home.HomePageConfiguration;
import app.settings.HomePagerItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.playback.NavigationStore.CountryProvinceFilter;
import app.playback.NavigationStore.GenreFilter;
import app.playback.NavigationStore.NavigationData;
import app.playback.NavigationStore.NavigationList;
import app.ads.ErrorReporter;

public final class PreferencesManager extends PreferenceStore {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PreferencesManager instance;

    /**
     * For the cached fields that have getters here, null means the key has not been read yet, and
     * the matching getter fills it on its first call.
     */
    public volatile String cachedText = null;
    public volatile String baseUrl = null;
    public volatile Boolean cachedFlag = null;
    public volatile Boolean adEnabled = null;
    public volatile Boolean cachedOption = null;
    public volatile Boolean swipePlayerEnabled = null;
    public volatile ArrayList<String> autoPlayByBluetoothDevices = null;
    public volatile Boolean autoStopByBluetoothDisconnection = null;
    public volatile Integer ratingInterval = null;
    public volatile Boolean keepScreenOnInPlayActivity = null;
    public volatile Boolean useExtendedListItemInMainActivity = null;
    public volatile String locale = null;
    public volatile Integer appTheme = null;
    /**
     * version uses -1 rather than null as its not-loaded marker, and getVersion reloads it while
     * it is negative.
     */
    public volatile int version = -1;
    public volatile Calendar cachedDate = null;
    public volatile Calendar shutdownAlarmTime = null;
    public volatile NavigationData navigationData = null;

    public volatile Integer mainActivity = null;
    public volatile Boolean showBigPlayerViewOnMediaChange = null;
    public volatile List<HomePageConfiguration> homePageFragmentConfigurations = null;
    public volatile Integer showAlbumImages = null;
    public volatile String midCpmInterstitialAdUnitId = null;
    public volatile Integer cachedCount = null;
    public volatile Integer midCpmInterstitialIntervalTimeDiff = null;
    public volatile Integer cachedLimit = null;
    public volatile Integer midCpmInterstitialIntervalCountDiff = null;
    public volatile String highCpmInterstitialAdUnitId = null;
    public volatile Integer cachedIndex = null;
    public volatile Integer highCpmInterstitialIntervalTimeDiff = null;
    public volatile Integer cachedLevel = null;
    public volatile Integer highCpmInterstitialIntervalCountDiff = null;
    public volatile Long lastInterstitialTime = null;
    public volatile Integer interstitialIntervalCount = null;
    public volatile Integer interstitialIntervalTime = null;
    public volatile Integer interstitialForceTime = null;
    public volatile Boolean cachedSetting;
    public volatile Boolean interstitialByChangingPrevNext;
    public volatile Boolean cachedState;
    public volatile Boolean interstitialWhenPlayClicked;
    public volatile Integer numberPageviews = null;
    public volatile Long lastSync = null;
    public volatile Boolean sslFixNeeded = null;
    public volatile String imageUrl = null;
    public volatile Long cachedTimestamp = null;
    public volatile Integer cachedSize = null;
    public volatile Integer cachedMode = null;
    public volatile Long splashScreenMaxWaitTimeInMs = null;
    public volatile Integer billingActivityShowIntervalByAppStarts = null;
    public volatile Integer billingActivityLastShownAppStartCounter = null;
    /** The preferences of the store, under the name several callers use. */
    public final SharedPreferences sharedPreferences;
    /** The same preferences, under the name the player service uses. */
    public final SharedPreferences prefs;

    /**
     * @param context Context used to open the shared preferences.
     */
    public PreferencesManager(Context context) {
        super(context.getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE));
        // sharedPreferences and prefs point at the same object as preferences, so writes through
        // any of them land in one file.
        sharedPreferences = preferences;
        prefs = preferences;

        // The action receives this instance before getInstance assigns it to the static field.
        AppExecutors.getInstance().execute(new PositiveAction(10, this));
    }

    public static PreferencesManager getInstance(Context context) {
        // Only the first caller's context opens the preferences, and later contexts are ignored.
        // The second null check inside the lock stops two racing threads from each building an
        // instance.
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager(context);
                }
            }
        }
        return instance;
    }

    public String getLocale() {
        if (locale == null) {
            // An unset locale reads as the empty string, which is then cached like any other
            // value.
            locale = preferences.getString("Locale", "");
        }
        return locale;
    }

    public void setAutoPlayByBluetoothDevices(ArrayList<String> arrayList) {
        // The cache keeps the given list itself, null included, while the file gets a set.
        // Duplicates and order are lost, so ["A", "A", "B"] reloads as two entries in set order,
        // and null or empty stores an empty set. After null, the next getter call reads the file
        // again.
        autoPlayByBluetoothDevices = arrayList;

        Set<String> devices = new HashSet<>();
        if (arrayList != null && !arrayList.isEmpty()) {
            devices.addAll(arrayList);
        }

        preferences.edit().putStringSet("autoPlayByBluetoothDevices", devices).apply();
    }

    public void resetBluetoothAutomation() {
        setAutoPlayByBluetoothDevices(null);
        // Stores false and sets the cache in the same expression, so the next
        // isAutoStopByBluetoothDisconnection call does not read the file again.
        putBoolean2("autoStopByBluetoothDisconnection", autoStopByBluetoothDisconnection = Boolean.FALSE);
    }

    public List<String> getAutoPlayByBluetoothDevices() {
        if (autoPlayByBluetoothDevices == null) {
            Set<String> devices = preferences.getStringSet("autoPlayByBluetoothDevices", null);
            // Copies the stored set into a new list instead of keeping the set that getStringSet
            // returned; a missing or empty set gives an empty list, so this getter never returns
            // null.
            autoPlayByBluetoothDevices = devices == null || devices.isEmpty() ? new ArrayList<>() : new ArrayList<>(devices);
        }
        // Returns the cached list itself, so changes a caller makes to it alter the cache without
        // being saved.
        return autoPlayByBluetoothDevices;
    }

    public boolean isAutoStopByBluetoothDisconnection() {
        if (autoStopByBluetoothDisconnection == null) {
            autoStopByBluetoothDisconnection = preferences.getBoolean("autoStopByBluetoothDisconnection", false);
        }
        return autoStopByBluetoothDisconnection;
    }

    public int getMainActivity() {
        if (mainActivity == null) {
            mainActivity = preferences.getInt("MainActivity", 1);
        }
        return mainActivity;
    }

    public boolean isShowBigPlayerViewOnMediaChange() {
        if (showBigPlayerViewOnMediaChange == null) {
            showBigPlayerViewOnMediaChange = preferences.getBoolean("ShowBigPlayerViewOnMediaChange", false);
        }
        return showBigPlayerViewOnMediaChange;
    }

    public List<HomePageConfiguration> getHomePageFragmentConfigurations(Application app) {
        if (homePageFragmentConfigurations == null) {
            List<HomePageConfiguration> arrayList = null;
            String si = preferences.getString("HomePageFragmentConfigurations", "");
            // With nothing stored, parsing is skipped, and the defaults are built below without
            // being saved.
            if (!si.isEmpty()) {
                try {
                    Gson gson = new GsonBuilder().create();
                    Type type = new TypeToken<List<HomePageConfiguration>>() {
                    }.getType();
                    // Stored JSON of null yields a null list, so the loop below throws; that lands
                    // in the catch and resets to the defaults, the same as malformed JSON.
                    arrayList = (List<HomePageConfiguration>) gson.fromJson(si, type);

                    for (HomePageConfiguration itemData : arrayList) {
                        // A single unknown list type rejects the whole stored list, not just that
                        // entry.
                        if (!NavigationList.isKnownId(itemData.listType)) {
                            String msg = "After deserialization of HomePagerConfiguration"
                                    + " - NavigationListType is not supported " + itemData.listType;
                            throw new IllegalStateException(msg);
                        }

                        // Use the custom title if set, otherwise the default title of the list type
                        if (itemData.customTitle != null && !itemData.customTitle.trim().isEmpty()) {
                            // Titles are recomputed on every load, so any title kept in the JSON
                            // is replaced; for example, a custom title "  Jazz " becomes "Jazz".
                            itemData.title = itemData.customTitle.trim();
                        } else {
                            itemData.title = HomePageConfiguration.ListItemFactory
                                    .create(app.getApplicationContext(), itemData.listType, false).title;
                        }
                    }

                } catch (Exception e) {
                    // Any failure, whether in parsing or validation, is reported and replaced with
                    // defaults that are also written back, so the bad JSON is overwritten in the
                    // file.
                    ErrorReporter.report(app, e);
                    // Set from default values
                    ArrayList<HomePageConfiguration> defaults = ProductCatalog.createItems(app.getApplicationContext());
                    arrayList = defaults;
                    setHomePageFragmentConfigurations(defaults);
                }
            }
            // Defaults created here for an empty stored string are not persisted, so they are
            // built again whenever the cache is empty.
            homePageFragmentConfigurations = arrayList == null ? ProductCatalog.createItems(app.getApplicationContext()) : arrayList;
        }
        return homePageFragmentConfigurations;
    }

    /** Stores the home pages of the given settings rows, in their order. */
    public void setHomePagerItems(ArrayList<HomePagerItem> items) {
        ArrayList<HomePageConfiguration> list = new ArrayList<>();
        for (HomePagerItem item : items) {
            // Rows keep their order; an empty list is stored as [] and later loads as an empty
            // list, not as the defaults.
            list.add(item.config);
        }
        setHomePageFragmentConfigurations(list);
    }

    public void setHomePageFragmentConfigurations(ArrayList<HomePageConfiguration> list) {
        // The list must not be null: the cache is already replaced by the time getClass() would
        // throw.
        homePageFragmentConfigurations = list;
        Gson gson = new GsonBuilder().create();
        // The runtime class, a raw ArrayList, is used as the type, so Gson writes each element
        // according to its own runtime class.
        Type type = list.getClass();
        StringWriter writer = new StringWriter();
        try {
            gson.toJson(list, type, gson.newJsonWriter(writer));
            putString2("HomePageFragmentConfigurations", writer.toString());
        } catch (IOException e) {
            // A checked IOException from the writer is rethrown as Gson's unchecked
            // JsonIOException, so callers need no throws clause.
            throw new JsonIOException(e);
        }
    }

    public Integer getShowAlbumImages() {
        if (showAlbumImages == null) {
            showAlbumImages = preferences.getInt("showAlbumImages", 1);
        }

        return showAlbumImages;
    }

    public String getHighCpmInterstitialAdUnitId() {
        if (highCpmInterstitialAdUnitId == null) {
            highCpmInterstitialAdUnitId = preferences.getString("HighCpmInterstitialAdUnitId", "");
        }
        // The raw stored string is cached, so a blank value stays cached and every call returns
        // null without reading again; a value such as "  " counts as blank.
        return !highCpmInterstitialAdUnitId.trim().isEmpty() ? highCpmInterstitialAdUnitId : null;
    }

    public String getMidCpmInterstitialAdUnitId() {
        if (midCpmInterstitialAdUnitId == null) {
            midCpmInterstitialAdUnitId = preferences.getString("MidCpmInterstitialAdUnitId", "");
        }
        // Same blank-to-null rule as the high-CPM id.
        return !midCpmInterstitialAdUnitId.trim().isEmpty() ? midCpmInterstitialAdUnitId : null;
    }

    public boolean isSslFixNeeded() {
        if (sslFixNeeded == null) {
            sslFixNeeded = preferences.getBoolean("SslFixNeeded", false);
        }
        return sslFixNeeded;
    }

    /**
     * Both LastSync methods lock this instance, so a write and a first read cannot interleave; the
     * other setters here are not synchronized.
     */
    public synchronized void setLastSync(long time) {
        lastSync = time;
        putLong2(time, "LastSync");
    }

    public synchronized long getLastSync() {
        if (lastSync == null) {
            // A stored value of 0, which is also the fallback, means no sync time has been saved.
            lastSync = preferences.getLong("LastSync", 0);
        }
        return lastSync;
    }

    public long getLastInterstitialTime() {
        if (lastInterstitialTime == null) {
            lastInterstitialTime = preferences.getLong("LastInterstitialTime", 0);
        }
        return lastInterstitialTime;
    }

    public boolean isAdEnabled() {
        if (adEnabled == null) {
            // Ads count as enabled until false is stored.
            adEnabled = preferences.getBoolean("AdEnabled", true);
        }
        return adEnabled;
    }

    public int getMidCpmInterstitialIntervalTimeDiff() {
        if (midCpmInterstitialIntervalTimeDiff == null) {
            midCpmInterstitialIntervalTimeDiff = preferences.getInt("MidCpmInterstitialIntervalTimeDiff", 0);
        }
        return midCpmInterstitialIntervalTimeDiff;
    }

    public int getMidCpmInterstitialIntervalCountDiff() {
        if (midCpmInterstitialIntervalCountDiff == null) {
            midCpmInterstitialIntervalCountDiff = preferences.getInt("MidCpmInterstitialIntervalCountDiff", 0);
        }
        return midCpmInterstitialIntervalCountDiff;
    }

    public int getHighCpmInterstitialIntervalTimeDiff() {
        if (highCpmInterstitialIntervalTimeDiff == null) {
            highCpmInterstitialIntervalTimeDiff = preferences.getInt("HighCpmInterstitialIntervalTimeDiff", 0);
        }
        return highCpmInterstitialIntervalTimeDiff;
    }

    public int getHighCpmInterstitialIntervalCountDiff() {
        if (highCpmInterstitialIntervalCountDiff == null) {
            highCpmInterstitialIntervalCountDiff = preferences.getInt("HighCpmInterstitialIntervalCountDiff", 0);
        }
        return highCpmInterstitialIntervalCountDiff;
    }

    public void setLastInterstitialTime(long time) {
        lastInterstitialTime = time;
        putLong(time, "LastInterstitialTime");
    }

    public void setNumberPageviews(int pageviews) {
        numberPageviews = pageviews;
        putInt("NumberPageviews", pageviews);
    }

    public String getImageUrl() {
        if (imageUrl == null) {
            imageUrl = preferences.getString("ImageUrl", "");
        }
        return imageUrl;
    }

    public int getInterstitialForceTime() {
        if (interstitialForceTime == null) {
            interstitialForceTime = preferences.getInt("InterstitialForceTime", 82800000);
        }
        return interstitialForceTime;
    }

    public int getInterstitialIntervalCount() {
        if (interstitialIntervalCount == null) {
            interstitialIntervalCount = preferences.getInt("InterstitialIntervalCount", 0);
        }
        return interstitialIntervalCount;
    }

    public int getInterstitialIntervalTime() {
        if (interstitialIntervalTime == null) {
            interstitialIntervalTime = preferences.getInt("InterstitialIntervalTime", 600000);
        }
        return interstitialIntervalTime;
    }

    public Boolean isUseExtendedListItemInMainActivity() {
        if (useExtendedListItemInMainActivity == null) {
            useExtendedListItemInMainActivity = preferences.getBoolean("UseExtendedListItemInMainActivity", true);
        }
        return useExtendedListItemInMainActivity;
    }

    public Boolean isKeepScreenOnInPlayActivity() {
        if (keepScreenOnInPlayActivity == null) {
            keepScreenOnInPlayActivity = preferences.getBoolean("KeepScreenOnInPlayActivity", false);
        }
        return keepScreenOnInPlayActivity;
    }

    public int getRatingInterval() {
        if (ratingInterval == null) {
            ratingInterval = preferences.getInt("RatingInterval", 1);
        }
        return ratingInterval;
    }

    public int getAppStartsCounter() {
        // Not cached: every call reads the file, so getVersion sees the counter as it is currently
        // stored.
        return preferences.getInt("AppStartsCounter", 0);
    }

    public int getNumberPageviews() {
        if (numberPageviews == null) {
            numberPageviews = preferences.getInt("NumberPageviews", 0);
        }
        return numberPageviews;
    }

    public int getAppTheme() {
        if (appTheme == null) {
            appTheme = preferences.getInt("AppTheme", 0);
        }
        return appTheme;
    }


    public int getVersion() {
        // Stored versions below 203, including a missing key read as 0, are rewritten once. With
        // no app start counted, the current versionCode is used, otherwise 202; for example, a
        // stored 150 with a counter of 4 becomes 202 and is saved.
        if (version < 0) {
            version = preferences.getInt("Version", 0);
            if (version < 203) {
                if (getAppStartsCounter() == 0) {
                    version = MainApplication.versionCode;
                } else {
                    version = 202;
                }
                putInt2("Version", version);
            }
        }
        return version;
    }

    public NavigationData getNavigationData() {
        if (navigationData == null) {
            // Without saved state, the page is 1 and the list type is 110.
            int page = preferences.getInt("NavigationData.Page", 1);
            int list = preferences.getInt("NavigationData.List", 110);
            GenreFilter genreFilter = null;
            CountryProvinceFilter filter = null;
            if (preferences.contains("NavigationData.GenreId")) {
                long genreId = preferences.getLong("NavigationData.GenreId", -1);
                // Only positive genre ids create a filter; 0 or the -1 fallback leave it null.
                if (genreId > 0) {
                    genreFilter = new GenreFilter(genreId, null);
                }
            }
            if (preferences.contains("NavigationData.CountryId")) {
                // here not use persistable id so any value including 0 is valid
                long countryId = preferences.getLong("NavigationData.CountryId", -1);
                long provinceId = preferences.getLong("NavigationData.ProvinceId", -1);
                // A missing ProvinceId reads as -1 and becomes null, so CountryId 0 alone gives a
                // filter for country 0 with no province.
                if (countryId >= 0 || provinceId >= 0) {
                    filter = new CountryProvinceFilter(
                            countryId >= 0 ? Long.valueOf(countryId) : null
                            , provinceId >= 0 ? Long.valueOf(provinceId) : null,
                            null);
                }
            }
            // When both filters exist, the country and province filter is used and the genre
            // filter is dropped.
            navigationData = new NavigationData(page, new NavigationList(list, filter != null ? filter : genreFilter));
        }
        return navigationData;
    }

    // The getters above under the names other callers use.

    public boolean getSslFixNeeded() {
        return isSslFixNeeded();
    }

    public Boolean getKeepScreenOnInPlayActivity() {
        return isKeepScreenOnInPlayActivity();
    }

    public boolean getAutoStopByBluetoothDisconnection() {
        return isAutoStopByBluetoothDisconnection();
    }

    public Boolean getUseExtendedListItemInMainActivity() {
        return isUseExtendedListItemInMainActivity();
    }

    public boolean getShowBigPlayerViewOnMediaChange() {
        return isShowBigPlayerViewOnMediaChange();
    }

    /** The theme mode (0 system, 10 light, 20 dark), stored as "AppTheme". */
    public int getThemeMode() {
        return getAppTheme();
    }

    /** The rating reminder interval in days, stored as "RatingInterval", under the name the settings dialog reads. */
    public int getRadioOrdering() {
        return getRatingInterval();
    }

    /** The album image option, stored as "showAlbumImages". */
    public Integer getSearchCount() {
        return getShowAlbumImages();
    }

    /** Clears the Bluetooth automation after the Bluetooth permission was refused. */
    public void resetBluetoothSettings() {
        resetBluetoothAutomation();
    }

    /** Clears the Bluetooth automation; its callers run it when the Bluetooth permission is refused. */
    public void save() {
        resetBluetoothAutomation();
    }

    /** The devices that start playback when they connect: getAutoPlayByBluetoothDevices. */
    public List<String> getSelectedBluetoothDevices() {
        return getAutoPlayByBluetoothDevices();
    }
}
