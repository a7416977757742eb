/*
 * Holds the process-wide playback state: the current radio or record and the playlist used to step
 * to the next or previous item. On construction it reads the saved navigation from
 * NavigationStore, loads the matching playlist on an AppExecutors thread, and synchronously
 * restores the last item from the preferences. setNavigation reloads the playlist only when the
 * NavigationKey changes. loadPlaylist wraps radios or records in CompositeKey entries, and
 * getNextItem and getPreviousItem walk that list cyclically. setCurrent persists the chosen ids,
 * and the favourite methods update the item held in a LiveData and post it again.
 */
package app.playback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.data.CompositeKey;
import app.data.Radio;
import app.data.Record;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.preferences.PreferenceStore;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.ArrayList;

public final class RadioPlaybackViewModel extends BackgroundExecutor {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * safely.
     */
    public static volatile RadioPlaybackViewModel instance;

    public static RadioPlaybackViewModel getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (RadioPlaybackViewModel.class) {
                if (instance == null) {
                    instance = new RadioPlaybackViewModel(context);
                }
            }
        }
        return instance;
    }

    public final Context context;

    public RadioPlaybackViewModel(@NonNull Context context) {
        super(14);

        this.context = context;

        // loadNavigation(false) returns the cached navigation if present, otherwise it reads the
        // navigation from the preferences.
        NavigationStore.NavigationData navigationData = NavigationStore.getInstance(context).loadNavigation(false);
        NavigationKey navigationKey = new NavigationKey(navigationData.list);
        // The playlist is loaded asynchronously, so playlist can still be null right after
        // construction, and then getNextItem and getPreviousItem return null.
        AppExecutors.getInstance().execute(() -> setNavigation(navigationKey));

        // A value of 0 means nothing was saved; setCurrent then falls back to the first visible
        // radio.
        long lastRadioId = PreferencesManager.getInstance(context.getApplicationContext()).sharedPreferences.getLong("CURRENTRADIOID", 0L);
        long lastRecordId = PreferencesManager.getInstance(context.getApplicationContext()).sharedPreferences.getLong("CURRENTRECORDID", 0L);
        this.setCurrent(lastRadioId, lastRecordId);
    }

    public RadioRepository radioRepository;

    public final RadioRepository getRadioRepository() {
        // The repository is created lazily on first use; record storage below follows the same
        // pattern.
        if (radioRepository == null) {
            radioRepository = new RadioRepository(context);
        }
        return radioRepository;
    }

    public RecordRepository recordRepository;

    public final RecordRepository getRecordRepository() {
        if (recordRepository == null) {
            recordRepository = new RecordRepository(context);
        }
        return recordRepository;
    }

    /**
     * Wraps a NavigationList so that equality covers both the list id and its filter;
     * setNavigation relies on this to skip reloads.
     */
    public static final class NavigationKey {
        public final NavigationStore.NavigationList list;

        public NavigationKey(@NonNull NavigationStore.NavigationList list) {
            this.list = list;
        }

        public NavigationKey(int listId) {
            // Builds a key with no filter, which is enough for list ids that need none, such as
            // LIST_RADIO_ALL.
            this(new NavigationStore.NavigationList(listId, null));
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof NavigationKey)) return false;
            NavigationKey that = (NavigationKey) object;
            return list.equals(that.list);
        }

        @Override
        public final int hashCode() {
            return list.hashCode();
        }
    }

    public NavigationKey navigationKey;

    public ArrayList playlist;

    public final void loadPlaylist(@NonNull NavigationKey key) {
        // The playlist is cleared first, so an id outside both handled ranges, such as a 9xx
        // option list, leaves it null.
        this.playlist = null;

        NavigationStore.NavigationList navigationList = key.list;
        if (navigationList == null) return;

        if (navigationList.id >= NavigationStore.NavigationList.LIST_RADIO_ALL && navigationList.id <= NavigationStore.NavigationList.LIST_RADIO_PROVINCE) {
            RadioRepository radioRepository = getRadioRepository();
            ArrayList radios = null;
            switch (navigationList.id) {
                case NavigationStore.NavigationList.LIST_RADIO_ALL: {
                    radios = radioRepository.getRadioList(false, null);
                    break;
                }
                case NavigationStore.NavigationList.LIST_RADIO_FAVORITES: {
                    radios = RadioQueries.getFavouriteRadios(radioRepository.context);
                    break;
                }
                case NavigationStore.NavigationList.LIST_RADIO_RECENT: {
                    radios = RadioQueries.getRecentlyPlayedRadios(radioRepository.context);
                    break;
                }
                case NavigationStore.NavigationList.LIST_RADIO_GENRE: {
                    Long genreId = null;
                    NavigationStore.NavigationFilter filter = navigationList.filter;
                    if (filter instanceof NavigationStore.GenreFilter) {
                        genreId = ((NavigationStore.GenreFilter) filter).genreId;
                    }
                    // With no genre filter, radios stays null and toPlaylistItems turns that into
                    // an empty playlist.
                    if (genreId != null) {
                        radios = radioRepository.loadByGenre(genreId);
                    }
                    break;
                }
                case NavigationStore.NavigationList.LIST_RADIO_PROVINCE: {
                    Long countryId = null;
                    Long provinceId = null;
                    NavigationStore.NavigationFilter filter = navigationList.filter;
                    if (filter instanceof NavigationStore.CountryProvinceFilter) {
                        countryId = ((NavigationStore.CountryProvinceFilter) filter).countryId;
                        provinceId = ((NavigationStore.CountryProvinceFilter) filter).provinceId;
                    }
                    // The province takes precedence over the country, and an id of 0 counts as
                    // absent here. For example, countryId 3 with provinceId 0 loads the whole
                    // country.
                    if (provinceId != null && provinceId > 0) {
                        radios = radioRepository.loadByProvince(provinceId);
                    } else if (countryId != null && countryId > 0) {
                        radios = radioRepository.loadByCountry(countryId);
                    }
                    break;
                }
            }
            ArrayList items = toPlaylistItems(radios);
            this.playlist = items;
        } else if (navigationList.id >= NavigationStore.NavigationList.LIST_RECORD_ALL && navigationList.id <= NavigationStore.NavigationList.LIST_RECORD_RECENT) {
            RecordRepository recordRepository = getRecordRepository();
            ArrayList records = null;
            switch (navigationList.id) {
                case NavigationStore.NavigationList.LIST_RECORD_ALL: {
                    records = recordRepository.loadRecordsSorted();
                    break;
                }
                case NavigationStore.NavigationList.LIST_RECORD_FAVORITES: {
                    records = recordRepository.loadFavourites();
                    break;
                }
                case NavigationStore.NavigationList.LIST_RECORD_RECENT: {
                    records = recordRepository.loadRecentlyPlayed();
                    break;
                }
            }
            // Records are wrapped in CompositeKey just as radios are, so next and previous work
            // the same way for both kinds of list.
            ArrayList items = new ArrayList<>();
            if (records != null) {
                for (Record record : (ArrayList<Record>) records) {
                    items.add(new CompositeKey(record));
                }
            }
            this.playlist = items;
        }
    }

    public static ArrayList toPlaylistItems(@Nullable ArrayList itemsList) {
        // A null input returns an empty list rather than null.
        ArrayList items = new ArrayList<>();
        if (itemsList != null) {
            for (Radio radio : (ArrayList<Radio>) itemsList) {
                items.add(new CompositeKey(radio));
            }
        }
        return items;
    }

    /**
     * volatile because it is written in the constructor and in setCurrent and may be read from
     * other threads.
     */
    public volatile CompositeKey currentItem;

    @Nullable
    public final CompositeKey getNextItem(long key) {
        ArrayList items = playlist;
        // Lists with zero or one item return null, so there is never a next item to move to.
        if (items != null && items.size() > 1) {
            int position = -1;
            for (int i = 0; i < items.size(); ++i) {
                CompositeKey item = (CompositeKey) items.get(i);
                if (item.key == key) {
                    position = i;
                    break;
                }
            }
            // If the key is not found, position goes from -1 to 0, giving the first item. With
            // three items and the key at index 2, position becomes 3 and wraps to 0.
            position += 1;
            if (position >= items.size()) {
                position = 0;
            }
            return (CompositeKey) items.get(position);
        }
        return null;
    }

    @Nullable
    public final CompositeKey getPreviousItem(long key) {
        ArrayList items = playlist;
        if (items != null && items.size() > 1) {
            int position = -1;
            for (int i = 0; i < items.size(); ++i) {
                CompositeKey item = (CompositeKey) items.get(i);
                if (item.key == key) {
                    position = i;
                    break;
                }
            }
            // If the key is not found, position becomes -2 and wraps to the last item. A key at
            // index 0 likewise wraps to the last item.
            position -= 1;
            if (position < 0) {
                position = items.size() - 1;
            }
            return (CompositeKey) items.get(position);
        }
        return null;
    }

    /** The name the player service uses for getNextItem. */
    @Nullable
    public final CompositeKey getNextStation(long key) {
        return getNextItem(key);
    }

    /** The name the player service uses for getPreviousItem. */
    @Nullable
    public final CompositeKey getPreviousStation(long key) {
        return getPreviousItem(key);
    }

    public final void setCurrent(long radioId, long recordId) {
        Radio radio = null;
        Record record = null;
        // A record takes precedence: its radioRef replaces radioId. If the record no longer
        // exists, recordId is reset to 0 and only the radio is used.
        if (recordId > 0) {
            record = getRecordRepository().loadRecordById(recordId);
            if (record != null) {
                radioId = record.radioRef;
            } else {
                recordId = 0;
            }
        }
        if (radioId > 0) {
            radio = (Radio) RadioQueries.getRadioDao(getRadioRepository().context).load(radioId);
        }
        // When the radio is missing, the first visible radio is used instead. If there is none,
        // radioId becomes 0 and the item holds a null radio.
        if (radio == null) {
            radio = RadioQueries.getFirstVisibleRadio(getRadioRepository().context);
            radioId = radio != null ? radio.id.longValue() : 0L;
        }
        this.currentItem = new CompositeKey(radioId, recordId, radio, record);

        PreferenceStore pref = PreferencesManager.getInstance(context.getApplicationContext());
        // Ids are written only when a radio was found, so an empty database leaves the stored ids
        // unchanged.
        if (radioId > 0) {
            pref.putLong(radioId, "CURRENTRADIOID");
            pref.putLong(recordId, "CURRENTRECORDID");
        }
    }

    public final void setNavigation(@NonNull NavigationKey key) {
        NavigationKey lastKey = this.navigationKey;
        // The playlist is reloaded only on the first call or when the list or its filter differs
        // from the previous one.
        if (lastKey == null || !lastKey.equals(key)) {
            this.navigationKey = key;
            loadPlaylist(key);
        }
    }

    public final void addFavorite(@NonNull MutableLiveData<CompositeKey> liveData) {
        // The item is taken from the LiveData itself, changed in place, and posted back, so
        // observers see the updated favourite state.
        CompositeKey lastKey = liveData.getValue();
        if (lastKey != null) {
            if (lastKey.isRadioKey()) {
                Context radioContext = getRadioRepository().context;
                Radio radio = lastKey.radio;
                radio.isFavorite = Boolean.TRUE;
                // The current time becomes the favourite sort order, placing the newest favourite
                // last in an ascending sort.
                radio.favouriteSortOrder = System.currentTimeMillis();
                radio.isPlaying = Boolean.FALSE;
                RadioQueries.getRadioDao(radioContext).update(radio);
            } else if (lastKey.isRecordKey()) {
                Record record = lastKey.record;
                if (record != null) {
                    Context recordContext = getRecordRepository().context;
                    record.favourite = Boolean.TRUE;
                    record.favouriteSortOrder = System.currentTimeMillis();
                    RecordFiles.getRecordDao(recordContext).update(record);
                }
            }
        }
        liveData.postValue(lastKey);
    }

    public final void removeFavorite(@NonNull MutableLiveData<CompositeKey> liveData) {
        CompositeKey lastKey = liveData.getValue();
        if (lastKey != null) {
            if (lastKey.isRadioKey()) {
                Context radioContext = getRadioRepository().context;
                // The same value clears both the favourite flag and isPlaying, as addFavorite also
                // does for isPlaying.
                Boolean value = Boolean.FALSE;
                Radio radio = lastKey.radio;
                radio.isFavorite = value;
                radio.favouriteSortOrder = System.currentTimeMillis();
                radio.isPlaying = value;
                RadioQueries.getRadioDao(radioContext).update(radio);
            } else if (lastKey.isRecordKey()) {
                Record record = lastKey.record;
                if (record != null) {
                    Context recordContext = getRecordRepository().context;
                    record.favourite = Boolean.FALSE;
                    record.favouriteSortOrder = System.currentTimeMillis();
                    RecordFiles.getRecordDao(recordContext).update(record);
                }
            }
        }
        // The key is posted even when it is null or unchanged, so observers are notified on every
        // call.
        liveData.postValue(lastKey);
    }
}
