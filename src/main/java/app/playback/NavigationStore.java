/*
 * Holds the app's navigation state: which page is shown, which list on it, and an optional genre
 * or country/province filter. The state is kept in a process-wide singleton. loadNavigation reads
 * it from PreferencesManager once and caches it. saveNavigation updates the cache and writes the
 * page, list id and filter ids as separate preference keys. The nested list and filter types
 * define value equality, and RadioPlaybackViewModel.NavigationKey relies on it to decide whether a
 * playlist must be reloaded.
 */
package app.playback;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import executor.BackgroundExecutor;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

public final class NavigationStore extends BackgroundExecutor {

    /**
     * Pairs a page code with the list currently selected on that page; page codes are multiples of
     * 100.
     */
    public static final class NavigationData {
        public static final int PAGE_RADIO = 100;

        public static final int PAGE_OPTIONS = 900;

        public final int page;
        /**
         * May be null per the constructor, but saveNavigation reads list.id for every page other
         * than PAGE_OPTIONS, so a non-options page needs a list.
         */
        public final NavigationList list;

        public NavigationData(int page, @Nullable NavigationList list) {
            this.page = page;
            this.list = list;
        }

        // string resource ids
        public static int getTitleResId(int page) {
            // Integer.MIN_VALUE is returned for any page code without a title, so callers must
            // test for it before using the value as a resource id.
            switch (page) {
                case PAGE_RADIO: return 2131951981;
                case 200: return 2131951980;
                case 300: return 2131951982;
                case PAGE_OPTIONS: return 2131951983;
                default: return Integer.MIN_VALUE;
            }
        }
    }

    /**
     * Identifies one list by an integer id whose hundreds digit matches its page (1xx radio, 3xx
     * records, 9xx options), plus an optional filter that narrows it.
     */
    public static final class NavigationList {
        public static final int LIST_RADIO_ALL = 110;
        public static final int LIST_RADIO_FAVORITES = 120;
        public static final int LIST_RADIO_RECENT = 130;
        public static final int LIST_RADIO_GENRE = 140;
        public static final int LIST_RADIO_PROVINCE = 150;

        public static final int LIST_RECORD_ALL = 310;
        public static final int LIST_RECORD_FAVORITES = 320;
        public static final int LIST_RECORD_RECENT = 330;

        public static final int LIST_OPTION_SETTINGS = 910;
        public static final int LIST_OPTION_ALARM = 920;
        public static final int LIST_OPTION_SEARCH = 930;

        public final int id;
        @Nullable public final NavigationFilter filter;

        public NavigationList(int id, @Nullable NavigationFilter filter) {
            this.id = id;
            this.filter = filter;
        }

        // string resource ids
        public static int getTitleResId(int listId) {
            // As with pages, an id not listed here, including the option ids 910 to 930, yields
            // Integer.MIN_VALUE.
            switch(listId) {
                case LIST_RADIO_ALL: return 2131951939;
                case LIST_RADIO_FAVORITES: return 2131951930;
                case LIST_RADIO_RECENT: return 2131951931;
                case LIST_RADIO_GENRE: return 2131951929;
                case LIST_RADIO_PROVINCE: return 2131951932;
                case 210: return 2131951933;
                case 220: return 2131951930;
                case 230: return 2131951931;
                case 240: return 2131951929;
                case 250: return 2131951932;
                case LIST_RECORD_ALL: return 2131951940;
                case LIST_RECORD_FAVORITES: return 2131951930;
                case LIST_RECORD_RECENT: return 2131951931;
                default: return Integer.MIN_VALUE;
            }
        }

        public static boolean isKnownId(int listId) {
            // Recognises exactly the ids with a case below; anything else, such as a value read
            // from old preferences, returns false.
            switch(listId) {
                case LIST_RADIO_ALL:
                case LIST_RADIO_FAVORITES:
                case LIST_RADIO_RECENT:
                case LIST_RADIO_GENRE:
                case LIST_RADIO_PROVINCE:
                case 210:
                case 220:
                case 230:
                case 240:
                case 250:
                case LIST_RECORD_ALL:
                case LIST_RECORD_FAVORITES:
                case LIST_RECORD_RECENT:
                case LIST_OPTION_SETTINGS:
                case LIST_OPTION_ALARM:
                case LIST_OPTION_SEARCH:
                    return true;

                default:
                    return false;
            }
        }

        /** The lists of stations or records, the ids loadPlaylist handles (1xx and 3xx). */
        public static boolean isStationList(int listId) {
            // Worked values: 140 and 320 give true, while 210 and 910 give false because only the
            // ranges 110 to 150 and 310 to 330 are accepted.
            return (listId >= LIST_RADIO_ALL && listId <= LIST_RADIO_PROVINCE)
                    || (listId >= LIST_RECORD_ALL && listId <= LIST_RECORD_RECENT);
        }

        public final boolean hasValidFilter() {
            // A null filter counts as not valid, so a list with no filter always returns false
            // here.
            return (filter != null) && filter.isValid();
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof NavigationList)) return false;
            NavigationList that = (NavigationList) object;
            // Two lists are equal only if their ids match and their filters are both null or equal
            // by the filter's own equals.
            return (id == that.id) && ((filter == null && that.filter == null)
                    || (filter != null && that.filter != null && filter.equals(that.filter)));
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals. For example, id 150 with no filter hashes to 31 *
            // 150 = 4650.
            int result = id;
            result = 31 * result + ((filter != null) ? filter.hashCode() : 0);
            return result;
        }
    }

    /**
     * A filter must describe itself for display, report whether its ids are usable, and serialise
     * its type and ids into a Bundle tagged with KEY_TYPE.
     */
    public static abstract class NavigationFilter {
        public abstract String getName();
        public abstract boolean isValid();
        public abstract Bundle toBundle();
    }

    public static final class GenreFilter extends NavigationFilter {
        public final Long genreId;
        public final String name;

        public GenreFilter(Long genreId, String name) {
            this.genreId = genreId;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final boolean isValid() {
            // Zero counts as a valid genre id; only null or negative ids are rejected.
            return (genreId != null) && (genreId >= 0);
        }

        public final Bundle toBundle() {
            final Bundle b = new Bundle();
            b.putString(KEY_TYPE, GenreFilter.class.getName());
            // A null id is written as -1, which isValid would also reject, so an invalid filter
            // remains invalid after a round trip through the Bundle.
            b.putLong(KEY_GENRE_ID, (genreId != null) ? genreId : -1);
            return b;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof GenreFilter)) return false;
            GenreFilter that = (GenreFilter) object;
            // Compares genre ids only; the display name does not affect equality.
            return (genreId == null && that.genreId == null)
                    || (genreId != null && genreId.equals(that.genreId));
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on genreId directly, so it needs a non-null genreId.
            return genreId.hashCode();
        }
    }

    public static final class CountryProvinceFilter extends NavigationFilter {
        public final String name;
        public final Long countryId;
        public final Long provinceId;

        public CountryProvinceFilter(Long countryId, Long provinceId, String name) {
            this.countryId = countryId;
            this.provinceId = provinceId;
            this.name = name;
        }

        public final String getName() {
            return name;
        }

        public final boolean isValid() {
            // Valid if either id is non-negative. For example, countryId 4 with a null provinceId
            // passes, and both null or both -1 fail.
            return ((countryId != null) && (countryId >= 0))
                    || ((provinceId != null) && (provinceId >= 0));
        }

        public final Bundle toBundle() {
            final Bundle b = new Bundle();
            b.putString(KEY_TYPE, CountryProvinceFilter.class.getName());
            // Null ids are stored as -1, the same sentinel GenreFilter uses.
            b.putLong(KEY_COUNTRY_ID, (countryId != null) ? countryId : -1);
            b.putLong(KEY_PROVINCE_ID, (provinceId != null) ? provinceId : -1);
            return b;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof CountryProvinceFilter)) return false;
            CountryProvinceFilter that = (CountryProvinceFilter) object;
            // Both ids must match, with null matching only null; the name is ignored, as in
            // GenreFilter.
            return (countryId == null && that.countryId == null || countryId != null && countryId.equals(that.countryId))
                    && (provinceId == null && that.provinceId == null || provinceId != null && provinceId.equals(that.provinceId));
        }

        @Override
        public final int hashCode() {
            // Nulls count as -1. For example, countryId 5 and provinceId 7 give 5 + 31 + 7 = 43,
            // and both null give -1 + 31 - 1 = 29.
            long result = (countryId != null ? countryId : -1L) + 31L;
            return (int) (result + (provinceId != null ? provinceId : -1L));
        }
    }

    /**
     * Bundle keys written by the filters' toBundle methods; KEY_TYPE holds the filter's class name
     * so a reader can tell the two filter kinds apart.
     */
    public static final String KEY_TYPE = "Type";
    public static final String KEY_GENRE_ID = "GenreId";
    public static final String KEY_COUNTRY_ID = "CountryId";
    public static final String KEY_PROVINCE_ID = "ProvinceId";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed store
     * to other threads.
     */
    public static volatile NavigationStore instance;

    public static NavigationStore getInstance(@NonNull Context context) {
        if(instance == null) {
            synchronized(NavigationStore.class) {
                if(instance == null) {
                    // The application context is passed to PreferencesManager, so the singleton
                    // does not keep a reference to the caller's Context.
                    instance = new NavigationStore(PreferencesManager.getInstance(context.getApplicationContext()));
                }
            }
        }
        return instance;
    }

    public final PreferencesManager preferences;

    public NavigationStore(PreferencesManager preferences) {
        super(14);
        this.preferences = preferences;
    }

    /**
     * Read and written without synchronisation; it is null until the first loadNavigation or
     * saveNavigation.
     */
    public NavigationData cachedNavigation = null;

    public final NavigationData loadNavigation(boolean reload) {
        // Preferences are read only on the first call or when reload is true; later calls return
        // the same cached object.
        if (cachedNavigation == null || reload) {
            cachedNavigation = preferences.getNavigationData();
        }
        return cachedNavigation;
    }

    /** The name the player service uses for loadNavigation. */
    public final NavigationData getLastNavigation(boolean reload) {
        return loadNavigation(reload);
    }

    public final void saveNavigation(@NonNull NavigationData data) {
        cachedNavigation = data;
        // The options page is cached in memory but not persisted, so the stored navigation keeps
        // pointing at the last non-options page.
        if (data.page != NavigationData.PAGE_OPTIONS) {
            preferences.navigationData = data;
            preferences.putInt("NavigationData.Page", data.page);
            preferences.putInt("NavigationData.List", data.list.id);

            Long genreId = null;
            NavigationFilter filter = data.list.filter;
            if (filter instanceof GenreFilter) {
                genreId = ((GenreFilter) filter).genreId;
            }
            // The key is removed when there is no genre, so a genre id saved for an earlier list
            // cannot be read back with a list that has no genre filter.
            if (genreId != null) {
                preferences.putLong(genreId, "NavigationData.GenreId");
            } else {
                preferences.sharedPreferences.edit().remove("NavigationData.GenreId").apply();
            }

            // Both ids stay null unless the filter is a CountryProvinceFilter. Each id is then
            // stored or removed on its own, so a filter with only a country clears any old
            // province key.
            Long countryId = null;
            Long provinceId = null;
            if (filter instanceof CountryProvinceFilter) {
                countryId = ((CountryProvinceFilter) filter).countryId;
                provinceId = ((CountryProvinceFilter) filter).provinceId;
            }
            if (countryId != null) {
                preferences.putLong(countryId, "NavigationData.CountryId");
            } else {
                preferences.sharedPreferences.edit().remove("NavigationData.CountryId").apply();
            }
            if (provinceId != null) {
                preferences.putLong(provinceId, "NavigationData.ProvinceId");
            } else {
                preferences.sharedPreferences.edit().remove("NavigationData.ProvinceId").apply();
            }
        }
    }
}
