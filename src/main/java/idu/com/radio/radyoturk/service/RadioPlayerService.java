/*
 * Runs the app's playback as an Android media browser service: it builds ExoPlayer sources for
 * radio streams and local recordings, wraps the player in a media session, and serves a browsable
 * tree of menus and station pages to media clients. Session commands reach the
 * MediaSessionConnector, whose preparer and queue navigator hand work to runnables run through
 * AppExecutors; playRunnable then picks a source type from the URL text after its last '#'. All
 * runnables read the current item, navigation and playlist from the shared RadioPlaybackViewModel
 * and expect initPlayer to have set player, mediaSession and mediaController. Playback also drives
 * the wake lock, a rating round trip with a server, alarm ringtones, snoozing and volume fades.
 */
package idu.com.radio.radyoturk.service;

import alarm.RingtoneProvider;

import api.RatingService;

import com.google.android.exoplayer2.C;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Tracks;

import app.battery.BatteryUtils;

import browse.BrowseTask;

import app.click.CallbackAdapter;
import app.click.MultiActionCallback;
import app.click.ServiceBridge;

import app.util2.AppExecutors;
import app.util2.LocaleHelper;
import app.util2.NetworkSetup;

import androidx.core.content.ContextCompat;

import retrofit2.converter.gson.GsonConverterFactory;

import core.CrashCore;

import crash.CrashReporter;

import org.greenrobot.greendao.AbstractDao;

import app.data.Alarm;
import app.data.CompositeKey;
import app.data.Country;
import app.data.Genre;
import app.data.Province;
import app.data.Radio;
import app.data.Record;

import app.billing.DeferredAction;

import com.google.android.exoplayer2.DeviceInfo;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import dto.ApiResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import format.RecordLabels;

import android.os.ResultReceiver;

import home.HomePageConfiguration;

import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;


import androidx.media.MediaBrowserServiceCompat;

import com.google.android.exoplayer2.metadata.Metadata;

import app.media.metadata.MediaArtManager;
import app.media.metadata.NotificationController;
import app.media.metadata.NotificationManager2;
import notification.RecordUpdateTask;
import notification.ServiceCleanupTask;
import app.media.metadata.ServiceHolder;
import app.media.metadata.ServiceRecordingTask;
import notification.ServiceStartTask;
import app.media.metadata.ServiceStopTask;
import notification.VolumeChangeTask;
import app.media.metadata.WakeLockHolder;


import okhttp.OkHttpDataSource;

import parser.StartIntentTask;

import app.playback.AlarmRepository;
import playback.CountryRepository;
import playback.GenreRepository;
import app.playback.NavigationStore;
import app.playback.ProvinceListViewModel;
import app.playback.RadioPlaybackViewModel;
import app.playback.RadioRepository;
import app.playback.RadioTask;
import app.playback.RecordRepository;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlayerThreadPolicy;
import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import render.AudioRenderersFactory;

import app.ads.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.TrackGroupArray;

import tasks.SetKeysTask;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;


import com.google.android.exoplayer2.video.VideoSize;

import volume.VolumeChangeListener;
import volume.VolumeStepRunnable;

import widget.WidgetUpdater;

import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.gms.internal.ads.My;
import com.google.android.gms.internal.ads.Qm;

import idu.com.mp3lib.Mp3Converter;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The radio player service which extends the media browser service to allow browsing for radios.
 */
public class RadioPlayerService extends MediaBrowserServiceCompat implements Player.Listener {

    /**
     * Set to true in onCreate; startServiceCompat reads it to decide whether a plain startService
     * call is tried before a foreground start.
     */
    public static boolean serviceRunning;

    /**
     * When true, playRunnable queues a ServiceRecordingTask before it prepares the new source.
     */
    public static boolean playbackPending;

    /**
     * Connecting counts as loading, so a stream that is still opening is treated like one that is
     * buffering; getStateText, onTaskRemoved and playRunnable all rely on this grouping.
     */
    public static boolean isLoadingState(int state) {
        return state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING;
    }

    public static boolean isPlayingState(int state) {
        return state == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * A running service, or a synchronous request, first gets a plain startService; if that
     * throws, the error is dropped. Only non-synchronous calls then try startForegroundService
     * with the startForeground extra set to true, so a synchronous call whose startService fails
     * ends silently. Example: serviceRunning false and synchronous false skip the first block and
     * go straight to the foreground start.
     */
    public static void startServiceCompat(Context context, Intent intent, boolean synchronous) {
        if (serviceRunning || synchronous) {
            try {
                context.getApplicationContext().startService(intent);
                return;
            } catch (Exception ex) {
            }
        }
        if (!synchronous) {
            try {
                intent.putExtra("startForeground", true);
                ContextCompat.startForegroundService(context.getApplicationContext(), intent);
            } catch (Exception ex) {
                // The system may refuse to start a foreground service from the background; that case is ignored.
                if (Build.VERSION.SDK_INT < 31 || !(ex instanceof ForegroundServiceStartNotAllowedException)) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Builds an explicit intent for this service carrying the given action; callers pass it to
     * startServiceCompat, and processIntent hands it on to StartIntentTask.
     */
    public static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(context.getApplicationContext(), RadioPlayerService.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * Event that will stop the player service from the application user interface.
     * Use EventBus to send this event.
     */
    public static final class StopPlayerEvent {
    }

    /**
     * Every call returns the application-wide RadioPlaybackViewModel instance, so the service, its
     * runnables and the session callbacks all share one current item, navigation key and playlist.
     */
    public final RadioPlaybackViewModel getStationManager() {
        return RadioPlaybackViewModel.getInstance(getApplication());
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // Only metadata with exactly one entry is handled: an ICY stream entry or an ID3 text
        // frame is forwarded to updateMetadata, and any other entry type or multi-entry metadata
        // is ignored.
        if (metadata.length() == 1) {
            Metadata.Entry entry = metadata.get(0);
            if (entry instanceof IcyInfo) {
                updateMetadata(null, (IcyInfo) entry, null);
            } else if (entry instanceof TextInformationFrame) {
                updateMetadata(null, null, (TextInformationFrame) entry);
            }
        }
    }

    public final MediaArtManager getPlayerUiHelper() {
        // Created lazily on first use and then reused for the life of the service; the current
        // item is passed only when it has a radio, so an empty item or one without a radio starts
        // the helper with null.
        if (playerUiHelper == null) {
            CompositeKey currentItem = getStationManager().currentItem;
            CompositeKey i = currentItem == null || currentItem.radio == null ? null : currentItem;
            playerUiHelper = new MediaArtManager(getApplication(), i, new MultiActionCallback(5, this));
        }
        return playerUiHelper;
    }

    /**
     * Gets called by the media browser when someone subscribes for changes to the media browser's data.
     * The parentId can be used to distinguish between the different items being subscribed to.
     */
    @Override
    public final void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The result is detached before returning so BrowseTask can send the children later from
        // an executor thread; without detach the browser would expect a result before this method
        // returns.
        result.detach();
        BrowseTask task = new BrowseTask(this, parentId, result, 3);
        AppExecutors.getInstance().execute(task);
    }

    /**
     * Resolves a slash-separated parent id into child items and always ends by sending them. Ids
     * start with a top-level menu (1, 100 or 300), then a list id, then optional filter ids and a
     * page index; for example "100/140/7/2/" names genre 7 of list 140 at page index 2. Ids with
     * an unknown first segment produce an empty list.
     */
    public final void loadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        ArrayList children = new ArrayList<>();
        String path = parentId;

        // RECENT is the root onGetRoot hands out when a client asks for recent media; it is
        // rewritten into the path of the last navigation so the rest of the method treats it like
        // any other id, e.g. page 100, list 140 and genre 7 become "100/140/7/".
        if (parentId.equals("RECENT")) {
            NavigationStore.NavigationData navigationData = NavigationStore.getInstance(getApplication()).getLastNavigation(false);
            if (navigationData != null) {
                NavigationStore.NavigationList listData = navigationData.list;
                path = navigationData.page + "/" + listData.id + "/";

                NavigationStore.NavigationFilter filterData = listData.filter;
                // Filters append their ids in order: a genre id, or a country id followed by a
                // province id, each only when it is present.
                if (filterData != null) {
                    if (filterData instanceof NavigationStore.GenreFilter) {
                        NavigationStore.GenreFilter g = (NavigationStore.GenreFilter) filterData;
                        path = path + g.genreId + "/";
                    } else if (filterData instanceof NavigationStore.CountryProvinceFilter) {
                        NavigationStore.CountryProvinceFilter c = (NavigationStore.CountryProvinceFilter) filterData;
                        Long countryId = c.countryId;
                        if (countryId != null) {
                            path = path + countryId + "/";
                        }
                        Long provinceId = c.provinceId;
                        if (provinceId != null) {
                            path = path + provinceId + "/";
                        }
                    }
                }
            } else {
                // Without a stored navigation, RECENT falls back to the ordinary root menu.
                path = "ROOT";
            }
        }

        // The root always has exactly three browsable entries, whose ids start the three menu
        // branches below.
        if (path.equals("ROOT")) {
            children.add(new MediaBrowserCompat.MediaItem(mediaDescription("1/", getText(R.string.home), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/", getText(R.string.genres), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            children.add(new MediaBrowserCompat.MediaItem(mediaDescription("300/", getText(R.string.playlists), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
        } else {
            RadioPlaybackViewModel.NavigationKey newVal = null;
            Integer navigationLevel;
            // For each menu prefix the menu's own entries are listed only when the second segment
            // is absent or is not a station list; otherwise navigationLevel is kept and the
            // station-list block below takes over.
            if (path.startsWith("1/")) {
                navigationLevel = parseIdSegment(path, 1);
                if (navigationLevel == null || !NavigationStore.NavigationList.isStationList(navigationLevel)) {
                    // One browsable child is added per home page configuration stored in the
                    // preferences, each with the configuration's id as second segment.
                    for (HomePageConfiguration homePageConfig : PreferencesManager.getInstance(getApplication()).getHomePageFragmentConfigurations(getApplication())) {
                        children.add(new MediaBrowserCompat.MediaItem(mediaDescription("1/" + homePageConfig.id + "/", homePageConfig.title, null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    }
                }
            } else if (path.startsWith("100/")) {
                navigationLevel = parseIdSegment(path, 1);
                if (navigationLevel == null || !NavigationStore.NavigationList.isStationList(navigationLevel)) {
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/110/", getText(R.string.favorites), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/120/", getText(R.string.recent_stations), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/130/", getText(R.string.top_rated), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/140/", getText(R.string.genre), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/150/", getText(R.string.country), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                }
            } else if (path.startsWith("300/")) {
                navigationLevel = parseIdSegment(path, 1);
                if (navigationLevel == null || !NavigationStore.NavigationList.isStationList(navigationLevel)) {
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("300/310/", getText(R.string.created), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/320/", getText(R.string.recent_stations), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription("100/330/", getText(R.string.top_rated), null, null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                }
            } else {
                // Any other prefix leaves navigationLevel null, so the still empty children list
                // is sent unchanged.
                navigationLevel = null;
            }

            // Within a station list, ids 140 and 150 need filter segments before stations can be
            // listed; every other list id takes its page index straight from the third segment.
            if (navigationLevel != null && NavigationStore.NavigationList.isStationList(navigationLevel)) {
                Integer pages;
                // For 140 the third segment is the genre id and the fourth the page index; without
                // a genre id the genres themselves are listed as browsable children with ids
                // extending the current path.
                if (navigationLevel.intValue() == 140) {
                    Integer id = parseIdSegment(path, 2);
                    pages = parseIdSegment(path, 3);
                    if (id != null) {
                        newVal = new RadioPlaybackViewModel.NavigationKey(new NavigationStore.NavigationList(navigationLevel, new NavigationStore.GenreFilter(id.longValue(), null)));
                    } else {
                        // Genres
                        List items = new GenreRepository(getApplication()).loadGenres(LocaleHelper.getLocale(this), true);
                        // children is replaced rather than appended to, so only genre entries are
                        // sent for this level.
                        children = new ArrayList<>();
                        if (!items.isEmpty()) {
                            Locale locale = LocaleHelper.getLocale(this);
                            for (Genre item : (List<Genre>) items) {
                                if (item != null) {
                                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription(path + item.id + "/",
                                            item.getNameLocalized(locale),
                                            item.timestamp + getString(R.string.radios_capital), null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                                }
                            }
                        }
                    }
                } else if (navigationLevel.intValue() == 150) {
                    // For 150 the segments are country, province and page index; a country without
                    // provinces goes straight to its stations with the page index left null, which
                    // means the first page.
                    Integer id = parseIdSegment(path, 2);
                    if (id != null) {
                        Integer id2 = parseIdSegment(path, 3);
                        if (id2 != null) {
                            pages = parseIdSegment(path, 4);
                            newVal = new RadioPlaybackViewModel.NavigationKey(new NavigationStore.NavigationList(navigationLevel, new NavigationStore.CountryProvinceFilter(id.longValue(), id2.longValue(), null)));
                        } else {
                            // Provinces
                            ArrayList provinces = new ProvinceListViewModel(getApplication()).listProvinces(id.intValue());
                            // An empty province list means the country's stations are listed
                            // directly, filtered by country only with no province.
                            if (provinces.isEmpty()) {
                                newVal = new RadioPlaybackViewModel.NavigationKey(new NavigationStore.NavigationList(navigationLevel, new NavigationStore.CountryProvinceFilter(id.longValue(), null, null)));
                                pages = null;
                            } else {
                                children = new ArrayList<>();
                                if (!provinces.isEmpty()) {
                                    Locale locale = LocaleHelper.getLocale(this);
                                    for (Province item : (ArrayList<Province>) provinces) {
                                        if (item != null) {
                                            children.add(new MediaBrowserCompat.MediaItem(mediaDescription(path + item.id + "/",
                                                    item.getName(locale),
                                                    item.timestamp + getString(R.string.stations), null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                                        }
                                    }
                                }
                                // Clearing newVal skips the station-list step below, so only the
                                // province entries are sent.
                                pages = null;
                                newVal = null;
                            }
                        }
                    } else {
                        // Countries
                        ArrayList countries = new CountryRepository(getApplication()).loadCountries(LocaleHelper.getLocale(this));
                        children = new ArrayList<>();
                        if (!countries.isEmpty()) {
                            Locale locale = LocaleHelper.getLocale(this);
                            for (Country item : (ArrayList<Country>) countries) {
                                if (item != null) {
                                    children.add(new MediaBrowserCompat.MediaItem(mediaDescription(path + item.id + "/",
                                            item.getName(locale),
                                            item.genreId + getString(R.string.stations), null, null, null, null, null), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
                                }
                            }
                        }
                        // Without a country id the countries themselves are listed and no station
                        // page is built.
                        pages = null;
                        newVal = null;
                    }
                } else {
                    // Plain lists need no filter; the third segment, when present, is the page
                    // index.
                    pages = parseIdSegment(path, 2);
                    newVal = new RadioPlaybackViewModel.NavigationKey(navigationLevel.intValue());
                }

                // A station page is built only when one of the branches above chose a navigation
                // key.
                if (newVal != null) {
                    // The page segment is cut off so buildStationList can append neighbouring page
                    // indexes to the bare list path: "100/110/2/" with page 2 becomes "100/110/";
                    // lastIndexOf finds the trailing segment rather than an earlier one.
                    if (pages != null && pages.intValue() > 0) {
                        path = path.substring(0, path.lastIndexOf(pages + "/"));
                    }

                    // The navigation must be set first, because loadPlaylist below is given the
                    // view model's navigationKey and the playlist read afterwards belongs to that
                    // key.
                    getStationManager().setNavigation(newVal);
                    updateNotification();

                    RadioPlaybackViewModel currentViewModel = getStationManager();
                    // A playlist is loaded only when the view model has none cached yet; an
                    // existing one is reused as it is.
                    if (currentViewModel.playlist == null) {
                        currentViewModel.loadPlaylist(currentViewModel.navigationKey);
                    }

                    ArrayList stations = currentViewModel.playlist;
                    // A null page index is treated as page 0.
                    children = buildStationList(pages != null ? pages.intValue() : 0, path, stations);
                }
            }
        }
        // Every path, including those that built nothing, sends a result, which completes the
        // Result detached in onLoadChildren.
        result.sendResult(children);
    }

    public static Integer parseIdSegment(String parentId, int segmentPosition) {
        // Splits on '/', so "1/" gives ["1"] and segment 1 is null, while "100/140/5/" gives 140
        // for segment 1 and 5 for segment 2; split drops trailing empty pieces. A segment that is
        // not a number throws NumberFormatException to the caller.
        String[] parts = parentId.split("/");
        return segmentPosition < parts.length && !parts[segmentPosition].isEmpty() ? Integer.valueOf(Integer.parseInt(parts[segmentPosition])) : null;
    }

    /**
     * Returns one page of at most 200 playable items, framed by browsable links to the
     * neighbouring pages. Example with 450 stations and batchIndex 1: items 200 to 399 are added,
     * a link to index 0 labelled page 1 comes first and a link to index 2 labelled page 3 comes
     * last. Null or empty input gives an empty list.
     */
    public final ArrayList buildStationList(int batchIndex, String batchParentId, ArrayList stations) {
        ArrayList resultItems = new ArrayList<>();
        if (stations != null && !stations.isEmpty()) {
            String urlImage = PreferencesManager.getInstance(getApplicationContext()).getImageUrl();
            Locale locale = LocaleHelper.getLocale(this);

            // itemsReturned is the exclusive end index of this page, clipped to the list size, so
            // the last page may be shorter than 200.
            int itemPosition = (batchIndex * 200);
            int itemsReturned = itemPosition + 200; // return max 200 items
            if (stations.size() < itemsReturned) {
                itemsReturned = stations.size();
            }
            // Page labels are one-based while indexes are zero-based, which is why the previous
            // link shows batchIndex and the next link batchIndex + 2.
            if (batchIndex > 0) {
                resultItems.add(new MediaBrowserCompat.MediaItem(mediaDescription(batchParentId + (batchIndex - 1) + "/",
                        getString(R.string.page_number, String.valueOf(batchIndex)),
                        null, null, null, null, null, null),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            }
            while (itemPosition < itemsReturned) {
                // Null entries and entries without a radio are skipped but still use up a slot of
                // the page, so a page can hold fewer than 200 playable items.
                CompositeKey station = (CompositeKey) stations.get(itemPosition);
                if (station != null) {

                    Radio selectedRadio = station.radio;
                    if (selectedRadio != null) {

                        String mediaName = selectedRadio.name;
                        Record record = station.record;

                        String description;
                        // The subtitle prefers a record's trimmed file name, then a label
                        // RecordLabels derives from the record's radio id, then the radio's
                        // province name, then its country name, else an empty text.
                        if (record != null) {
                            String title = record.fileName;
                            if (title != null && !title.trim().isEmpty()) {
                                description = record.fileName.trim();
                            } else {
                                description = RecordLabels.labelFor(record.radioId);
                            }
                        } else if (selectedRadio.getProvince() != null) {
                            description = selectedRadio.getProvince().getName(locale);
                        } else if (selectedRadio.getCountry() != null) {
                            description = selectedRadio.getCountry().getName(locale);
                        } else {
                            description = "";
                        }
                        // The media id is the numeric composite id, which onPrepareFromMediaId
                        // parses back into radio and record ids; the icon URI is the radio's logo
                        // path appended to the configured image base URL.
                        resultItems.add(new MediaBrowserCompat.MediaItem(mediaDescription(String.valueOf(station.id),
                                mediaName,
                                description,
                                null,
                                null,
                                Uri.parse(urlImage + selectedRadio.logo),
                                null,
                                null),
                                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));

                    }
                }
                ++itemPosition;
            }
            // A next-page link is added only when stations remain after this page's end index.
            if (stations.size() > itemsReturned) {
                resultItems.add(new MediaBrowserCompat.MediaItem(mediaDescription(batchParentId + (batchIndex + 1) + "/",
                        getString(R.string.page_number, String.valueOf(batchIndex + 2)),
                        null, null, null, null, null, null),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            }
        }
        return resultItems;
    }

    @Override
    public final void onLoadChildren(String action, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, Bundle extras) {
        // Only the MediaListData action carrying the same key in its extras is handled here; the
        // result is detached before queuing so DeferredAction can send it later. Any other request
        // goes to the superclass, which falls back to the two-argument onLoadChildren and so to
        // BrowseTask.
        if (action.equalsIgnoreCase("MediaListData") && extras.containsKey("MediaListData")) {
            DeferredAction r = new DeferredAction(this, extras, result, 4);
            result.detach();
            AppExecutors.getInstance().execute(r);
        } else {
            super.onLoadChildren(action, result, extras); // option not handled
        }
    }

    @Override
    public final void onLoadItem(String itemId, MediaBrowserServiceCompat.Result<MediaBrowserCompat.MediaItem> result) {
        // RadioTask resolves the item id off the calling thread; detach lets it send the item
        // after this method has returned.
        RadioTask task = new RadioTask(this, itemId, result, 1);
        result.detach();
        AppExecutors.getInstance().execute(task);
    }

    /**
     * Called by the media browser to get the root of the browsable content.
     */
    @Override
    public final MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Clients that ask for recent media get the RECENT root, which loadChildren maps to the
        // last stored navigation; all other clients get ROOT.
        boolean hasRecent = rootHints != null && rootHints.getBoolean("android.service.media.extra.RECENT");

        Bundle rootExtras = new Bundle();
        // Advertising search support lets clients send voice or text queries, which arrive in
        // onPrepareFromSearch.
        rootExtras.putBoolean("android.media.browse.SEARCH_SUPPORTED", true);

        return new MediaBrowserServiceCompat.BrowserRoot(hasRecent ? "RECENT" : "ROOT", rootExtras);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wrapping the base context makes the strings the service loads, such as menu titles and
        // page labels, use the locale LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    /**
     * OkHttp client shared by stream requests, built lazily in createDataSourceFactory and cleared
     * there for HTTPS on API levels below 23 so it is built again.
     */
    public OkHttpClient httpDataSourceFactory;

    /**
     * Used only for HTTPS streams when NetworkSetup reports that its SSL context failed; built
     * once and then reused.
     */
    public DefaultHttpDataSource.Factory httpsDataSourceFactory;

    /**
     * Cached OkHttp-based factory used for all other streams; nulled together with the client so
     * both are rebuilt on the next request.
     */
    public OkHttpDataSource.Factory dataSourceFactory;

    /**
     * Broadcast events.
     */
    public WidgetUpdater widgetUpdater;

    /**
     * Radio player.
     */
    public ExoPlayer player;

    /**
     * Audio manager.
     */
    public AudioManager audioManager;

    /**
     * The ringtone that is played for an alarm.
     */
    public Ringtone alertRingtone;

    /**
     * The media session.
     */
    public MediaSessionCompat mediaSession;

    /**
     * Controller of mediaSession; runnables read the playback state from it and start other
     * stations through its transport controls.
     */
    public MediaControllerCompat mediaController;

    /**
     * Links mediaSession to the player; its preparer and queue navigator are the two anonymous
     * objects defined below.
     */
    public MediaSessionConnector mediaSessionConnector;

    /**
     * The rating service.
     */
    public Retrofit ratingService;

    /**
     * Alarm whose ringtone, volume level and fade-in duration are used by playAlarmRingtone and
     * applyVolume; while it is null applyVolume changes nothing.
     */
    public Alarm volumeSettings;

    /**
     * Volume fade timer.
     */
    public My volumeFadeTimer;

    /**
     * Current notification manager; hideNotification stops and clears it, and stopAlarm(true)
     * creates a new NotificationController.
     */
    public NotificationManager2 notificationManager;

    /**
     * Lazily created by getPlayerUiHelper; read it through that getter so it exists before use.
     */
    public MediaArtManager playerUiHelper;

    public int retryCount;
    public int errorCount;

    /**
     * Handed to the widget updater in initPlayer as its callback.
     */
    public final CallbackAdapter eventHandler = new CallbackAdapter(6, this);

    /**
     * Value the rating server returned when a radio started; it is sent back with rating 20 when
     * playback of that radio pauses or changes, then cleared.
     */
    public String pendingRating;

    /**
     * Station that playRunnable last prepared; compared with the view model's current item to
     * detect a resume or a repeated play request.
     */
    public CompositeKey currentStation;

    public File cacheFile;

    public TelephonyManager telephonyManager;

    /**
     * Supplies error messages to the session connector.
     */
    public final ServiceHolder sessionCallback = new ServiceHolder(this);

    /**
     * Supplies media metadata to the session connector.
     */
    public final ServiceBridge playbackListener = new ServiceBridge(this);

    /**
     * Turns session play-from-id and search requests into a change of the shared current item
     * followed by playRunnable on the executor.
     */
    public final MediaSessionConnector.PlaybackPreparer mediaIdListener = new MediaSessionConnector.PlaybackPreparer() {

        @Override
        public final long getSupportedPrepareActions() {
            // Only media-id and search preparation are advertised, so the generic onPrepare and
            // onPrepareFromUri below can stay empty.
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                    | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
        }

        @Override
        public final void onPrepare(boolean playWhenReady) {
        }

        @Override
        public final void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
        }

        @Override
        public final boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
            // Returning false reports custom commands as not handled here.
            return false;
        }

        @Override
        public final void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
            onPrepareFromMediaId(mediaId, playWhenReady);
        }

        // Parses the id as a number, so a non-numeric id throws NumberFormatException. Ids below
        // 10,000,000 are used as radio ids; larger ones are passed with radio id 0 and the record
        // id CompositeKey extracts. The current item changes only when its id differs, and
        // playback starts only when playWhenReady is true.
        public final void onPrepareFromMediaId(String mediaId, boolean playWhenReady) {
            CompositeKey compositeKey = RadioPlaybackViewModel.getInstance(RadioPlayerService.this.getApplication()).currentItem;
            long mediaParsed = Long.parseLong(mediaId);
            if (compositeKey == null || compositeKey.id != mediaParsed) {
                RadioPlaybackViewModel mostRecentlyViewedModel = RadioPlaybackViewModel.getInstance(RadioPlayerService.this.getApplication());
                if (mostRecentlyViewedModel.currentItem == null || mostRecentlyViewedModel.currentItem.id != mediaParsed) {
                    mostRecentlyViewedModel.setCurrent(mediaParsed < 10000000L ? mediaParsed : 0L, CompositeKey.extractRecordId(mediaParsed));
                }
            }

            if (playWhenReady) {
                AppExecutors.getInstance().execute(RadioPlayerService.this.playRunnable);
            }
        }

        @Override
        public final void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
            Radio radio;
            // A blank query replays the current item's radio, which needs a current item;
            // otherwise the first search match is used. When neither yields a radio the default
            // radio is tried, and only if that is also missing does playRunnable run for whatever
            // item is current.
            if (!query.trim().isEmpty()) {
                QueryBuilder queryBuilder = RadioQueries.searchQuery(RadioPlayerService.this.getApplication(), query);
                queryBuilder.limit(1);
                Query radioQuery = queryBuilder.build();
                radio = (Radio) radioQuery.unique();
            } else {
                radio = RadioPlayerService.this.getStationManager().currentItem.radio;
            }
            if (radio == null) {
                radio = RadioQueries.getDefault(RadioPlayerService.this.getApplication());
            }
            if (radio != null) {
                // Radios are addressed with record id 0, so a search ends in the same id path as a
                // browse selection.
                onPrepareFromMediaId(String.valueOf(CompositeKey.composeId(radio.id.longValue(), 0L)), playWhenReady);
            } else if (playWhenReady) {
                AppExecutors.getInstance().execute(RadioPlayerService.this.playRunnable);
            }
        }
    };

    /**
     * No real queue is kept: the active queue item id is always unknown, and skip requests run the
     * next and previous runnables on the executor.
     */
    public final MediaSessionConnector.QueueNavigator playbackActions = new MediaSessionConnector.QueueNavigator() {
        @Override
        public final void onTimelineChanged(Player player) {
        }

        @Override
        public final long getActiveQueueItemId(Player player) {
            return MediaSessionCompat.QueueItem.UNKNOWN_ID;
        }

        @Override
        public final void onSkipToPrevious(Player player) {
            AppExecutors.getInstance().execute(RadioPlayerService.this.previousStationRunnable);
        }

        @Override
        public final void onSkipToQueueItem(Player player, long id) {
        }

        @Override
        public final void onSkipToNext(Player player) {
            AppExecutors.getInstance().execute(RadioPlayerService.this.nextStationRunnable);
        }

        @Override
        public final boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
            return false;
        }

        @Override
        public final long getSupportedQueueNavigatorActions(Player player) {
            // Skip and shuffle actions are offered for every list except 130, 330 and 910, and
            // none are offered when no navigation key is set.
            RadioPlaybackViewModel.NavigationKey navKey = RadioPlaybackViewModel.getInstance(RadioPlayerService.this.getApplication()).navigationKey;
            if (navKey != null) {
                int listId = navKey.list.id;
                if (listId != 130 && listId != 330 && listId != 910) {
                    return PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE;
                }
            }
            return 0L;
        }
    };

    /**
     * The object used for synchronization lock.
     */
    public final Object lockObject = new Object() {
    };

    /**
     * Plays the currently active media item.
     */
    public final Runnable playRunnable = new Runnable() {

        @Override
        public void run() {
            // Precondition: the view model's current item is set, since its fields are read here
            // without a null check.
            CompositeKey station = getStationManager().currentItem;
            Radio radio = station.radio;
            Record record = station.record;

            // A paused record that is requested again only gets playWhenReady back, so it
            // continues from its position; a paused radio falls through and is prepared again.
            if (record != null && station.equals(currentStation) && mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                // we simply unpause playback
                player.setPlayWhenReady(true);
                updateNotification();
                return;
            }
            if (currentStation != null) {

                // Asking for the station that is already loading or playing only refreshes the
                // notification and prepares nothing.
                if (currentStation.equals(station)) {
                    PlaybackStateCompat state = mediaController.getPlaybackState();
                    if (isLoadingState(state.getState()) || isPlayingState(state.getState())) {
                        updateNotification();
                        return;
                    }
                }

                // Leaving a radio completes the rating round trip: the stored server value is sent
                // with rating 20 and then cleared, whether or not a new source can be built.
                if (currentStation.isRadio()) {
                    long id = currentStation.radioId;
                    if (pendingRating != null && !pendingRating.trim().isEmpty()) {
                        sendRating(20, id, pendingRating);
                    }
                    pendingRating = "";
                }
            }

            // Without a radio nothing is played, even when the item carries a record.
            if (radio == null) {
                return;
            }

            String url;
            if (record != null) {
                // local recordings use the #FILE protocol
                url = record.fileName + "#FILE";
            } else {
                url = radio.url;
            }
            // The type is the text after the last '#': a URL ending in "#HLS" gives HLS. A URL
            // without '#' gives the whole URL, which matches no case, so type becomes -1 and the
            // switch below throws IllegalStateException.
            String extension = url.substring(url.lastIndexOf("#") + 1);

            // type starts at 2 so FILE keeps that value; EXT maps to 0, HLS to 1 and any other
            // suffix to -1.
            int type = 2;
            switch (extension) {
                case "EXT":
                    type = 0;
                    break;
                case "HLS":
                    type = 1;
                    break;
                case "FILE":
                    break;
                default:
                    type = -1;
                    break;
            }

            MediaSource m;
            switch (type) {
                case 0:
                    {
                        // Strips the marker and turns the first "icy" into "http", which rewrites
                        // an icy scheme so the HTTP data source can open it.
                        String radioUrl = url.replace("#EXT", "").replaceFirst("icy", "http");

                        DataSource.Factory httpDataSourceFactory = createDataSourceFactory(radioUrl);

                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                        ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);

                        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();

                        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

                        List streamKeys = Collections.emptyList();
                        List subtitles = Collections.emptyList();
                        Uri uri = Uri.parse(radioUrl);
                        // These values equal ExoPlayer's C.TIME_UNSET and C.RATE_UNSET, so no live
                        // offset or playback speed target is set for the stream.
                        MediaItem.LiveConfiguration liveConfiguration = new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L,
                                -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
                        MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(uri).setStreamKeys(streamKeys).setSubtitleConfigurations(subtitles).setLiveConfiguration(liveConfiguration).setMediaMetadata(MediaMetadata.EMPTY).build();
                        DrmSessionManager drmSessionManager = drmSessionManagerProvider.get(mediaItem);
                        // The stream is read progressively through the bundled extractors, with
                        // the DRM session manager the default provider returns for this item.
                        m = progressiveSource(
                                mediaItem,
                                httpDataSourceFactory,
                                progressiveFactory,
                                drmSessionManager,
                                loadErrorHandlingPolicy);
                        break;
                    }
                case 1:
                    {
                        String radioUrl = url.replace("#HLS", "");

                        DataSource.Factory httpsDataSourceFactory = createDataSourceFactory(radioUrl);

                        // HLS streams use the same data source factory choice as other streams,
                        // wrapped in an HlsMediaSource.
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(httpsDataSourceFactory);
                        List streamKeys = Collections.emptyList();
                        List subtitles = Collections.emptyList();
                        Uri uri = Uri.parse(radioUrl);
                        MediaItem.LiveConfiguration liveConfiguration = new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L,
                                -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
                        MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(uri).setMimeType("application/x-mpegURL").setStreamKeys(streamKeys).setSubtitleConfigurations(subtitles).setLiveConfiguration(liveConfiguration).setMediaMetadata(MediaMetadata.EMPTY).build();
                        m = factory.createMediaSource(mediaItem);
                        break;
                    }
                case 2:
                    {
                        String radioUrl = url.replace("#FILE", "");
                        // A recording's file name is resolved inside the recordings directory; a
                        // missing file leaves m null, so nothing is prepared although
                        // currentStation still changes below.
                        File outDir = RecordFiles.getDirectory(getApplication());
                        File file = new File(outDir, radioUrl);
                        m = null;
                        if (file.exists()) {
                            DataSource.Factory localDataSourceFactory = new DefaultDataSourceFactory(RadioPlayerService.this, "local");
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                            ProgressiveMediaExtractor.Factory progressiveFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
                            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                            List streamKeys = Collections.emptyList();
                            List subtitles = Collections.emptyList();
                            Uri uri = Uri.parse(file.toURI().toString());
                            MediaItem.LiveConfiguration liveConfiguration = new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L,
                                    -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
                            MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(uri).setStreamKeys(streamKeys).setSubtitleConfigurations(subtitles).setLiveConfiguration(liveConfiguration).setMediaMetadata(MediaMetadata.EMPTY).build();
                            // Local recordings are opened without any DRM support.
                            DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
                            m = progressiveSource(mediaItem, localDataSourceFactory, progressiveFactory, drmSessionManager, loadErrorHandlingPolicy);
                        }
                        break;
                    }
                default:
                    // Reached for any suffix other than EXT, HLS or FILE; the exception leaves the
                    // runnable before currentStation is updated.
                    throw new IllegalStateException("Unsupported type: ".concat(extension));
            }

            // Set before the prepare attempt, so a later request for the same station is compared
            // against it even if preparing fails.
            currentStation = station;

            if (m != null) {

                try {
                    // A pending recording task is queued before the new source replaces the old
                    // one on the player.
                    if (playbackPending) {
                        startRecordingTask();
                    }

                    CompositeKey expectedStation = getStationManager().currentItem;
                    // Before the source is prepared, the art helper is updated for the current
                    // item with all placeholder fields set to empty strings.
                    if (expectedStation != null) {
                        MediaArtManager uiHelper = getPlayerUiHelper();
                        Qm info = uiHelper.getPlaceholderInfo();
                        info.a = "";
                        info.b = "";
                        info.c = "";
                        info.d = "";
                        info.e = "";
                        uiHelper.update(expectedStation, info, true, null, null, null);
                    }

                    // Keep the device awake while the station is playing.
                    Context context = RadioPlayerService.this;
                    try {
                        WakeLockHolder wakeLockHolder = WakeLockHolder.getInstance(context.getApplicationContext());
                        PowerManager.WakeLock heldLock = wakeLockHolder.wakeLock;
                        // A held lock is released first so the acquire below is a single untimed
                        // hold; releaseWakeLock later swaps it for a timed one. A
                        // SecurityException, for example without the wake lock permission, is
                        // ignored and playback goes on.
                        if (heldLock != null && heldLock.isHeld()) {
                            wakeLockHolder.wakeLock.release();
                        }
                        PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.acquire();
                        }
                    } catch (SecurityException e) {
                    }

                    // Activate the media session (if it isn't already active).
                    mediaSession.setActive(true);

                    // Replacing the source, preparing and setting playWhenReady starts playback;
                    // repeat mode off keeps a finished record from looping, so
                    // onPlaybackStateChanged can see the ended state.
                    player.setMediaSource(m);
                    player.prepare();
                    player.setPlayWhenReady(true);
                    player.setRepeatMode(0);

                    PreferencesManager preferences = PreferencesManager.getInstance(getApplicationContext());
                    // The incremented counter is kept both in the preferences object and in stored
                    // preferences under NumberPageviews.
                    int pageviews = preferences.getNumberPageviews() + 1;
                    preferences.numberPageviews = pageviews;
                    preferences.putInt("NumberPageviews", pageviews);

                    // remember the time the station or record was last played
                    if (station.isRadio()) {
                        // The play time is written to the database row; a row that no longer
                        // exists is skipped without error.
                        Application application = getApplication();
                        long radioId = station.radioId;
                        long currentTimeMillis = System.currentTimeMillis();
                        AbstractDao radioDao = RadioQueries.getDao(application);
                        Radio playedRadio = (Radio) radioDao.load(radioId);
                        if (playedRadio != null) {
                            playedRadio.lastPlayedAt = currentTimeMillis;
                            radioDao.update(playedRadio);
                        }
                        long stationId = station.radioId;
                        // Starting a radio opens a rating round trip: rating 0 with an empty
                        // payload, whose server reply MetadataCallback keeps in pendingRating.
                        pendingRating = "";
                        sendRating(0, stationId, "");
                    } else if (station.isRecord()) {
                        Application application = getApplication();
                        long recordId = station.recordId;
                        long currentTimeMillis = System.currentTimeMillis();
                        AbstractDao recordDao = RecordFiles.getDao(application);
                        Record playedRecord = (Record) recordDao.load(recordId);
                        if (playedRecord != null) {
                            playedRecord.lastPlayedAt = currentTimeMillis;
                            recordDao.update(playedRecord);
                        }
                    }
                } catch (Exception ex) {

                    // Any failure after the source was built puts the unknown_error text into the
                    // art helper's placeholder, refreshes it and turns the untimed wake lock into
                    // a timed one.
                    MediaArtManager uiHelper = getPlayerUiHelper();
                    String error = getString(R.string.unknown_error);
                    Qm info = uiHelper.getPlaceholderInfo();
                    info.a = "";
                    info.b = "";
                    info.c = "";
                    info.d = "";
                    info.e = error;
                    uiHelper.refresh();

                    RadioPlayerService.releaseWakeLock(RadioPlayerService.this);

                }
            }
        }
    };

    public final Runnable checkPlaybackRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs after the player reports the ended state; with playWhenReady still set, a
            // finished record advances to the next station, while an ended radio stream is left as
            // it is.
            ExoPlayer player = RadioPlayerService.this.player;
            if (player != null && player.getPlayWhenReady()) {
                CompositeKey c = getStationManager().currentItem;
                if (c != null && c.isRecord()) {
                    AppExecutors.getInstance().execute(nextStationRunnable);
                }
            }
        }
    };

    /**
     * Plays the next station.
     */
    public final Runnable nextStationRunnable = new Runnable() {
        @Override
        public void run() {
            CompositeKey activeItem = getStationManager().currentItem;
            if (activeItem != null) {
                // The neighbour comes from the view model's ordering; playing it through the
                // transport controls sends the request through the session connector to
                // onPrepareFromMediaId with playWhenReady true, and so on to playRunnable.
                CompositeKey nextStation = getStationManager().getNextStation(activeItem.id);
                if (nextStation != null) {
                    mediaController.getTransportControls().playFromMediaId(String.valueOf(nextStation.id), null);
                }
            }
        }
    };

    /**
     * Plays the previous radio station.
     */
    public final Runnable previousStationRunnable = new Runnable() {
        @Override
        public void run() {
            CompositeKey currentItem = getStationManager().currentItem;
            if (currentItem != null) {
                CompositeKey previousStation = getStationManager().getPreviousStation(currentItem.id);
                // With no previous station, nothing happens and the current item keeps playing.
                if (previousStation != null) {
                    mediaController.getTransportControls().playFromMediaId(String.valueOf(previousStation.id), null);
                }
            }
        }
    };

    /**
     * Plays a random station of the playlist other than the current one.
     */
    public final Runnable randomStationRunnable = new Runnable() {
        @Override
        public void run() {
            CompositeKey currentItem = getStationManager().currentItem;
            if (currentItem != null) {
                RadioPlaybackViewModel model = getStationManager();
                long currentId = currentItem.id;
                ArrayList playlist = model.playlist;
                CompositeKey randomStation;
                // Needs at least two entries; indexes are drawn until one hits a non-null entry
                // with a different id. Example: a playlist [A, B] while A plays always ends on B.
                if (playlist != null && playlist.size() > 1) {
                    boolean found = false;
                    randomStation = null;
                    while (!found) {
                        int nextInt = new Random().nextInt(model.playlist.size());
                        if (nextInt < model.playlist.size()) {
                            randomStation = (CompositeKey) model.playlist.get(nextInt);
                            if (randomStation != null && randomStation.id != currentId) {
                                found = true;
                            }
                        }
                    }
                } else {
                    randomStation = null;
                }
                if (randomStation != null) {
                    mediaController.getTransportControls().playFromMediaId(String.valueOf(randomStation.id), null);
                }
            }
        }
    };

    /**
     * Pauses playback, sends the pending rating and updates the widgets.
     */
    public final Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            // Pausing keeps the source prepared; only PauseRunnable with its reset flag set clears
            // the media items.
            player.setPlayWhenReady(false);

            CompositeKey currentItem = getStationManager().currentItem;

            // Requires a current item. For a radio the rating round trip is completed and a
            // recording task is queued; records skip both steps.
            if (currentItem.isRadio()) {

                long id = currentItem.radioId;

                if (pendingRating != null && !pendingRating.trim().isEmpty()) {
                    sendRating(20, id, pendingRating);
                }
                pendingRating = "";

                startRecordingTask();

            }
            // Widgets are reset and then broadcast so they show the paused state.
            WidgetUpdater updater = widgetUpdater;
            if (updater != null) {
                updater.reset();
                updater.broadcast();
            }

            RadioPlayerService.releaseWakeLock(RadioPlayerService.this);
        }
    };

    /**
     * Re-acquires the wake lock with a timeout: ten minutes when the player is idle, one minute otherwise.
     */
    public static void releaseWakeLock(RadioPlayerService service) {
        // Requires an initialised player; a held lock is released before the timed acquire so
        // holds do not stack, and the timed hold lapses by itself.
        boolean idle = service.player.getPlaybackState() == 1;
        try {
            WakeLockHolder wakeLockHolder = WakeLockHolder.getInstance(service.getApplicationContext());
            long timeout = idle ? 600000L : 60000L;
            PowerManager.WakeLock heldLock = wakeLockHolder.wakeLock;
            if (heldLock != null && heldLock.isHeld()) {
                wakeLockHolder.wakeLock.release();
            }
            PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
            if (wakeLock != null) {
                wakeLock.acquire(timeout);
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * The pause runnable.
     */
    public final PauseRunnable pauseRunnable = new PauseRunnable();

    /**
     * The volume listener.
     */
    public final VolumeChangeListener volumeListener = new VolumeChangeListener() {

        @Override
        public void onVolumeChanged(int volume) {
            RadioPlayerService service = RadioPlayerService.this;
            MediaControllerCompat mediaController = service.mediaController;
            // While playing, or when no controller exists yet, each fade step is passed on as a
            // volume change; otherwise the VolumeStepRunnable read from volumeFadeTimer is removed
            // from its handler, so that posted step no longer runs.
            if (isPlayingState(mediaController != null ? mediaController.getPlaybackState().getState() : PlaybackStateCompat.STATE_PLAYING)) {
                service.postVolumeChange(volume);
            } else {
                My timer = service.volumeFadeTimer;
                Handler handler = (Handler) timer.y;
                if (handler != null) {
                    VolumeStepRunnable step = (VolumeStepRunnable) timer.z;
                    if (step != null) {
                        handler.removeCallbacks(step);
                    }
                }
            }
        }

    };

    public final Runnable invalidateStateRunnable = new Runnable() {
        @Override
        public void run() {
            // Makes the connector publish a fresh playback state to the session, for example after
            // a player error.
            RadioPlayerService.this.mediaSessionConnector.invalidateMediaSessionPlaybackState();
        }
    };

    /**
     * Refreshes the media session's playback state (for example after a recording ends).
     */
    public final Runnable mediaSessionUpdater = invalidateStateRunnable;

    /** Tells connected media browsers that the station lists changed, so they load them again. */
    public final Runnable mediaListTask = () -> notifyChildrenChanged("ROOT");

    /** Queues mediaListTask on the background handler. */
    public final void reloadMediaList() {
        AppExecutors.getInstance().postBackground(mediaListTask);
    }

    /**
     * EventBus delivers on a background thread; the subscription exists from the end of onCreate
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onStopPlayerEvent(StopPlayerEvent event) {
        requestStop(true);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4: playback ended
        if (state == 4) {
            // checkPlaybackRunnable decides on the executor whether an ended item should advance.
            AppExecutors.getInstance().execute(checkPlaybackRunnable);
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        // The service survives removal of its task while a stream is loading or playing, unless
        // the autoStopByAppClose preference is on; in every other case, including no controller or
        // no state, it stops playback, hides the notification and stops itself.
        MediaControllerCompat mediaController = this.mediaController;
        if (mediaController != null) {
            PlaybackStateCompat playbackState = mediaController.getPlaybackState();
            if (playbackState != null) {
                int state = playbackState.getState();
                if ((isLoadingState(state) || isPlayingState(state))
                        && !PreferencesManager.getInstance(getApplicationContext()).prefs.getBoolean("autoStopByAppClose", false)) {
                    return;
                }
            }
        }
        requestStop(true);
        hideNotification();
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering first means no stop or close event reaches the destroyed service; the
        // remaining cleanup runs on the executor as ServiceCleanupTask.
        EventBus.getDefault().unregister(this);
        hideNotification();
        AppExecutors.getInstance().execute(new ServiceCleanupTask(this, 1));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is handled before the superclass returns its default start mode.
        processIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void processIntent(Intent intent) {
        // Outside MainApplication the service stops itself after 500 ms through ServiceStopTask on
        // the background handler, which is created with its own thread if missing. Otherwise
        // StartIntentTask handles the intent, which is null when this is called from onCreate.
        Application application = getApplication();
        if (!(application instanceof MainApplication)) {
            AppExecutors executors = AppExecutors.getInstance();
            ServiceStopTask stopTask = new ServiceStopTask(this, 2);
            Long delay = 500L;
            if (executors.backgroundHandler == null) {
                HandlerThread thread = AppExecutors.createHandlerThread("playerService");
                executors.backgroundHandler = new Handler(thread.getLooper());
            }
            AppExecutors.postDelayed(executors.backgroundHandler, stopTask, delay);
        } else {
            AppExecutors.getInstance().execute(new StartIntentTask(this, 6, intent));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Diagnostics are attached as crash-report keys only when error reporting is enabled; any
        // failure while collecting them is ignored so service creation continues.
        try {
            HashMap map = new HashMap<>();
            map.put("isBackgroundRestricted", Boolean.toString(BatteryUtils.isBackgroundRestricted(getApplicationContext())));
            map.put("isIgnoringBatteryOptimization", Boolean.toString(BatteryUtils.isIgnoringBatteryOptimizations(getApplicationContext())));
            map.put("hasPro", Boolean.toString(((MainApplication) getApplication()).getStorage().hasPro));
            map.put("isAutoStartByAppStartActive",
                    Boolean.toString(PreferencesManager.getInstance(getApplicationContext()).prefs
                    .getBoolean("autoPlayByAppStart", false)));
            map.put("existAutoPlayByBluetoothDevices",
                    Boolean.toString(!PreferencesManager.getInstance(getApplicationContext()).getAutoPlayByBluetoothDevices().isEmpty()));
            map.put("isInBackupMode", Boolean.toString(!(getApplication() instanceof MainApplication)));

            if (ErrorReporter.isEnabled(getApplication())) {
                CrashCore crashCore = CrashReporter.getInstance().core;
                crashCore.backgroundWorker.executor.submit(new SetKeysTask(crashCore, 2, map));
            }

        } catch (Exception ignore) {
        }
        // serviceRunning is set before processIntent so later startServiceCompat calls try a plain
        // startService first.
        serviceRunning = true;
        processIntent(null);

        // Registration comes last, so onStopPlayerEvent and onClosePlayerEvent only fire once
        // creation has finished.
        EventBus.getDefault().register(this);
    }

    /**
     * Stops playback of the currently playing station.
     */
    public final class PauseRunnable implements Runnable {

        /**
         * Read when the runnable runs: true also clears the media items after stopping.
         * requestStop sets it just before queuing, so the last caller's value applies to a queued
         * run.
         */
        public boolean paused;

        @Override
        public void run() {
            RadioPlayerService service = RadioPlayerService.this;
            ExoPlayer player = service.player;
            if (player != null) {
                // A player still set to play goes through releaseRunnable first, on this same
                // thread, so the rating, recording and widget steps happen as for a pause.
                if (player.getPlayWhenReady()) {
                    service.releaseRunnable.run();
                }
                ExoPlayer stoppedPlayer = service.player;
                boolean reset = paused;
                stoppedPlayer.stop();
                if (reset) {
                    stoppedPlayer.clearMediaItems();
                }
            }
        }

    }

    /**
     * Player given to the media session; play and pause requests are handled by the service.
     */
    public final class ForwardingSessionPlayer extends ForwardingPlayer {
        public ForwardingSessionPlayer(Player player) {
            super(player);
        }

        @Override
        public final boolean isPlayingAd() {
            return false;
        }

        @Override
        public final void play() {
            handlePlayWhenReady(true);
        }

        @Override
        public final void pause() {
            handlePlayWhenReady(false);
        }

        @Override
        public final void setPlayWhenReady(boolean playWhenReady) {
            handlePlayWhenReady(playWhenReady);
        }

        /**
         * Play, pause and setPlayWhenReady all end here and only queue work, so session controls
         * pass through the same checks in playRunnable and releaseRunnable as every other entry
         * point.
         */
        public final void handlePlayWhenReady(boolean shouldBePlaying) {
            if (shouldBePlaying) {
                AppExecutors.getInstance().execute(RadioPlayerService.this.playRunnable);
            } else {
                AppExecutors.getInstance().execute(RadioPlayerService.this.releaseRunnable);
            }
        }
    }

    /**
     * The rating service callback.
     */
    public final class MetadataCallback implements Callback<ApiResult> {
        @Override
        public final void onFailure(Call<ApiResult> call, Throwable t) {
            // A failed call drops the pending value, so nothing is sent back when the radio stops.
            RadioPlayerService.this.pendingRating = "";
        }

        @Override
        public final void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
            // Only a successful HTTP response with a non-blank value replaces pendingRating; any
            // other response leaves it unchanged.
            if (response.raw().isSuccessful()) {
                Object body = response.body();
                if (body != null) {
                    ApiResult result = (ApiResult) body;
                    if (result.getValue() != null && !result.getValue().trim().isEmpty()) {
                        RadioPlayerService.this.pendingRating = result.getValue();
                    }
                }
            }
        }
    }

    /**
     * Builds the player, media session and connector; it must run before any runnable, since they
     * all use player, mediaSession or mediaController. It ends by posting ServiceStartTask on the
     * main handler.
     */
    public final void initPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        Object lock = lockObject;
        // The renderers factory receives lockObject, the service's shared lock.
        AudioRenderersFactory renderersFactory = new AudioRenderersFactory(this, lock);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        builder.setTrackSelector(trackSelector);
        ExoPlayer newPlayer = builder.build();
        // The service uses the player from its executor threads; like the ExoPlayer version the
        // code was written for, the player only warns about that instead of throwing.
        PlayerThreadPolicy.warnOnWrongThread(newPlayer);
        player = newPlayer;

        // audio attributes for music playback
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build();
            // Attributes are pushed to the renderers, the stream type (3, music), analytics and
            // listeners only when they changed.
            // Audio focus is checked again with the new attributes and the resulting command is
            // applied to playWhenReady.
        newPlayer.setAudioAttributes(audioAttributes, true);

        ExoPlayer noisyPlayer = player;
        // Becoming-noisy handling makes the player pause when audio output is about to switch to
        // the speaker, such as when headphones are unplugged.
        noisyPlayer.setHandleAudioBecomingNoisy(true);
        player.addListener(this);
        int audioSessionId = player.getAudioSessionId();

        // The widget updater is created once per service, registered with EventBus and given
        // eventHandler; later calls reuse it.
        if (widgetUpdater == null) {
            Context context = getApplicationContext();
            WidgetUpdater updater = new WidgetUpdater();
            updater.contextRef = new WeakReference<>(context);
            EventBus.getDefault().register(updater);
            this.widgetUpdater = updater;
            updater.callback = this.eventHandler;
        }
        WidgetUpdater updater = widgetUpdater;
        // Only a changed audio session id triggers update and refresh on the widget updater.
        if (updater.audioSessionId != audioSessionId) {
            updater.audioSessionId = audioSessionId;
            updater.update();
            updater.refresh();
        }

        mediaSession = new MediaSessionCompat(getApplicationContext(), "RadioPlayerService");
        Bundle extras = new Bundle();
        // These extras ask car media clients to reserve space for the queue and skip buttons even
        // while those actions are not offered.
        extras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE", true);
        extras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
        extras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
        mediaSession.setExtras(extras);
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        // The connector sees the forwarding player, so session play and pause go through the
        // service's runnables instead of the player.
        mediaSessionConnector.setPlayer(new ForwardingSessionPlayer(player));

        mediaSessionConnector.setQueueNavigator(playbackActions);
        mediaSessionConnector.setErrorMessageProvider(sessionCallback);
        mediaSessionConnector.setMediaMetadataProvider(playbackListener);
        mediaSessionConnector.setPlaybackPreparer(mediaIdListener);

        mediaController = mediaSession.getController();
        MediaSessionCompat.Token token = mediaSession.getSessionToken();
        // Setting the token lets media browser clients connect to this session.
        setSessionToken(token);

        AppExecutors.getInstance().getMainHandler().post(new ServiceStartTask(this, 1));
    }

    public final void playAlarmRingtone() {
        // Any exception, including one from a null volumeSettings or an unusable ringtone URI,
        // makes the provider play its fallback sound instead.
        RingtoneProvider ringtoneProvider = new RingtoneProvider(this);
        try {
            (alertRingtone = ringtoneProvider.getRingtone(volumeSettings.ringtoneUri)).play();
        } catch (Exception ex) {
            ringtoneProvider.playFallback();
        }
    }

    public final void playStation(long radioId, long recordId) {
        // Records switch navigation to list 310 and radios to list 120 before the composed id is
        // played through the transport controls.
        if (recordId != 0L) {
            getStationManager().setNavigation(new RadioPlaybackViewModel.NavigationKey(310));
        } else {
            getStationManager().setNavigation(new RadioPlaybackViewModel.NavigationKey(120));
        }
        mediaController.getTransportControls().playFromMediaId(String.valueOf(CompositeKey.composeId(radioId, recordId)), null);
    }

    /**
     * Plays the next record, or the next active favourite station.
     */
    public final void skipToNext(CompositeKey station) {
        // A non-null item that is not a radio uses the playlist order. Otherwise station is
        // ignored and the view model's current item decides: a record moves to the next stored
        // record, a radio to the next favourite, wrapping at the end. Example: favourites [A, B,
        // C] while B plays gives C, while C plays gives A; an item not in the list gives the
        // first. Records need one entry, favourites two, else IllegalArgumentException.
        if (station != null && !station.isRadio()) {
            AppExecutors.getInstance().execute(nextStationRunnable);
        } else {
            RadioPlaybackViewModel model = getStationManager();
            boolean isRecord = model.currentItem.isRecord();
            int index = -1;
            CompositeKey next = null;
            if (isRecord) {
                RecordRepository recordRepository = model.getRecordRepository();
                // The plain record id is matched against stored records.
                long recordId = model.currentItem.recordId;
                ArrayList records = recordRepository.listRecords();
                Record nextRecord;
                if (records.size() > 0) {
                    for (int i = 0; i < records.size(); i++) {
                        if (((Record) records.get(i)).id.longValue() == recordId) {
                            index = i;
                            break;
                        }
                    }
                    int nextIndex = index + 1;
                    if (nextIndex >= records.size()) {
                        nextRecord = (Record) records.get(0);
                    } else {
                        nextRecord = (Record) records.get(nextIndex);
                    }
                } else {
                    nextRecord = null;
                }
                if (nextRecord != null) {
                    next = new CompositeKey(nextRecord);
                }
            } else {
                RadioRepository radioRepository = model.getRadioRepository();
                long radioId = model.currentItem.id;
                // Composite ids from 10,000,000 upwards are not radio ids, so they match no
                // favourite and the first favourite is chosen.
                if (radioId >= 10000000L) {
                    radioId = 0L;
                }
                ArrayList radios = RadioQueries.getFavourites(radioRepository.context);
                Radio nextRadio;
                if (radios.size() > 1) {
                    for (int i = 0; i < radios.size(); i++) {
                        if (((Radio) radios.get(i)).id.longValue() == radioId) {
                            index = i;
                            break;
                        }
                    }
                    int nextIndex = index + 1;
                    if (nextIndex >= radios.size()) {
                        nextRadio = (Radio) radios.get(0);
                    } else {
                        nextRadio = (Radio) radios.get(nextIndex);
                    }
                } else {
                    nextRadio = null;
                }
                if (nextRadio != null) {
                    next = new CompositeKey(nextRadio);
                }
            }
            if (next == null) {
                throw new IllegalArgumentException("Station not found, not active or no active favourite station available!");
            }
            playStation(next.radioId, next.recordId);
        }
    }

    /**
     * Updates the notification.
     */
    public final void updateNotification() {
        // Goes through getPlayerUiHelper, so the helper is created on first use before it is
        // refreshed.
        getPlayerUiHelper().refresh();
    }

    /**
     * Hides the notification.
     */
    public final void hideNotification() {
        NotificationManager2 notificationManager = this.notificationManager;
        if (notificationManager != null) {
            // Clearing the field lets stopAlarm(true) create a fresh manager afterwards.
            notificationManager.stop();
            this.notificationManager = null;
        }
    }

    /**
     * Sends a rating to the server.
     *
     * @param rating    The rating to send.
     * @param stationId The station id to send the rating for.
     */
    public final void sendRating(int rating, long stationId, String payload) {
        // The Retrofit client is built once from the RatingBaseUrl preference; any build failure
        // leaves it null, so the next call tries again. The request is asynchronous and
        // MetadataCallback handles the reply. Exceptions are reported only when they carry a
        // message.
        try {
            if (ratingService == null) {
                Context context = getApplicationContext();
                Retrofit retrofitService = null;
                try {
                    String baseUrl = PreferencesManager.getInstance(context.getApplicationContext()).prefs
                            .getString("RatingBaseUrl", "");
                    OkHttpClient.Builder clientBuilder = NetworkSetup.createHttpClientBuilder(context, null);
                    OkHttpClient httpClient = clientBuilder.build();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(baseUrl);
                    GsonConverterFactory converterFactory = GsonConverterFactory.create();
                    retrofitBuilder.addConverterFactory(converterFactory);
                    retrofitBuilder.client(httpClient);
                    retrofitService = retrofitBuilder.build();
                } catch (Exception ex) {
                }
                ratingService = retrofitService;
            }
            Retrofit service = ratingService;
            if (service != null) {
                service.create(RatingService.class).rate(stationId, payload, System.currentTimeMillis(), rating).enqueue(new MetadataCallback());
            }
        } catch (Exception ex) {
            if (ex.getMessage() != null) {
                ErrorReporter.report(getApplication(), ex);
            }
        }
    }

    /**
     * Posts a volume change (0-100) to the background executor.
     *
     * @param volume The new volume.
     */
    public final void postVolumeChange(int volume) {
        // Each change runs as its own VolumeChangeTask on the executor.
        AppExecutors.getInstance().execute(new VolumeChangeTask(this, volume));
    }

    /**
     * Snoozes the given alarm and stops the player service.
     *
     * @param alarm The alarm to snooze.
     * @param time  The snooze time in seconds; used when at least 60, otherwise the alarm's own snooze duration.
     */
    public final void setSleepTimer(Alarm alarm, Integer time) {

        // A NotificationEvent is posted first, even when rescheduling fails later.
        EventBus.getDefault().post(new NotificationEvent());

        try {
            AlarmRepository alarmRepository = new AlarmRepository(getApplication());
            Calendar calendar = Calendar.getInstance();
            // Times below 60 seconds, or null, use the alarm's snoozeDuration: time 30 snoozes for
            // snoozeDuration seconds, while time 300 snoozes for five minutes.
            calendar.add(Calendar.SECOND, time != null && time.intValue() >= 60 ? time.intValue() : alarm.snoozeDuration);
            alarm.nextAlarmMillis = calendar.getTimeInMillis();
            alarm.enabled = true;

            try {
                // A BaseCustomException from saving is ignored and the service still stops; any
                // other exception skips stopAlarm.
                alarmRepository.save(alarm, true);
            } catch (BaseCustomException baseCustomException) {
            }

            stopAlarm(false);

        } catch (Exception ex) {
        }
    }

    /**
     * Notifies the service to stop playback.
     *
     * @param autoPaused passed to the player's stop as the reset flag.
     */
    public final void requestStop(boolean autoPaused) {
        PauseRunnable pauseRunnable = this.pauseRunnable;
        // pauseRunnable is one shared instance, so the flag is set right before it is queued.
        pauseRunnable.paused = autoPaused;
        AppExecutors.getInstance().execute(pauseRunnable);
    }

    /**
     * Stops the alarm sound and either shows the notification again or stops the service.
     */
    public final void stopAlarm(boolean keepRunning) {

        EventBus.getDefault().post(new NotificationEvent());

        // true keeps the station playing with a new notification; false stops playback and the
        // service. Both first stop a ringtone that is still playing.
        if (keepRunning) {

            // Stop alarm sound
            Ringtone ringtone = alertRingtone;
            if (ringtone != null && ringtone.isPlaying()) {
                alertRingtone.stop();
            }

            hideNotification();
            // hideNotification has just cleared the field, so a new NotificationController is
            // created each time; a failure is rethrown as IllegalStateException.
            if (notificationManager == null) {
                try {
                    notificationManager = new NotificationController(this);
                } catch (Exception e) {
                    throw new IllegalStateException("Could not create a MediaNotificationManager", e);
                }
            }
            notificationManager.start();

        } else {

            // Stop alarm sound
            Ringtone ringtone = alertRingtone;
            if (ringtone != null && ringtone.isPlaying()) {
                alertRingtone.stop();
            }

            // Stop and completely remove the player service.
            requestStop(true);
            hideNotification();
            requestStop(true);
            hideNotification();
            stopSelf();
        }
    }

    public final void startRecordingTask() {
        // Recording work runs on the executor as ServiceRecordingTask.
        AppExecutors.getInstance().execute(new ServiceRecordingTask(this, 1));
    }

    /**
     * Finishes a pending recording (the "recording.stop" action).
     */
    public final void refreshMetadata() {
        startRecordingTask();
    }

    /**
     * Ends an alarm: true keeps the station playing, false stops the service.
     */
    public final void toggleService(boolean keepRunning) {
        stopAlarm(keepRunning);
    }

    public final void playAlertSound() {
        playAlarmRingtone();
    }

    public final void playNextStation(CompositeKey station) {
        skipToNext(station);
    }

    public final void convertWavToMp3(Record record) {
        // Delegates to convertRecordToMp3, which runs on the calling thread.
        convertRecordToMp3(record);
    }

    /**
     * The metadata of the current station, as the media session's metadata provider reads it.
     */
    public final MediaArtManager getCurrentMedia() {
        return getPlayerUiHelper();
    }

    public static boolean isBufferingState(int state) {
        return isLoadingState(state);
    }

    /**
     * Builds a progressive source from the same five parts, in the same order, that the
     * ProgressiveMediaSource constructor takes (that constructor is not public).
     */
    private static MediaSource progressiveSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmSessionManager,
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                .setDrmSessionManagerProvider(item -> drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(mediaItem);
    }

    /**
     * Builds a media description from the same eight values, in the same order, that the
     * MediaDescriptionCompat constructor takes (that constructor is not public).
     */
    private static MediaDescriptionCompat mediaDescription(String mediaId, CharSequence title, CharSequence subtitle,
            CharSequence description, android.graphics.Bitmap icon, Uri iconUri, Bundle extras, Uri mediaUri) {
        return new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                .setDescription(description).setIconBitmap(icon).setIconUri(iconUri).setExtras(extras)
                .setMediaUri(mediaUri).build();
    }

    /**
     * Post through EventBus to stop playback, hide the notification and stop the service, unlike
     * StopPlayerEvent, which only stops playback.
     */
    public static final class ClosePlayerEvent {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onClosePlayerEvent(ClosePlayerEvent event) {
        requestStop(true);
        hideNotification();
        stopSelf();
    }

    /**
     * Posted by setSleepTimer and stopAlarm before they act.
     */
    public static final class NotificationEvent {
    }

    /**
     * Sets the output to the alarm's volume level as a percentage of the maximum, then either
     * starts a fade or posts full player volume. Example: level 50 with a maximum of 15 gives
     * (int) 7.5 = 7. The maximum comes from the session's playback info when present, else from
     * the music stream. Without an alarm nothing changes.
     */
    public static void applyVolume(RadioPlayerService service) {
        try {
            Alarm volumeSettings = service.volumeSettings;
            if (volumeSettings != null) {
                // Calculate the player target volume relative to the device stream
                int volume = volumeSettings.volumeLevel;
                MediaControllerCompat mediaController = service.mediaController;
                int targetVolume = (int) (volume / 100.0F
                        * (mediaController != null && mediaController.getPlaybackInfo() != null ? service.mediaController.getPlaybackInfo().getMaxVolume() : service.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC)));

                MediaControllerCompat controller = service.mediaController;
                if (controller != null) {
                    controller.setVolumeTo(targetVolume, AudioManager.FLAG_PLAY_SOUND);
                } else if (service.getAudioManager() != null) {
                    service.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                Integer fadeSeconds = service.volumeSettings.volumeFadeInDuration;
                if (fadeSeconds != null && fadeSeconds.intValue() > 0) {
                    // The fade timer is created once per service and reused by later alarms.
                    if (service.volumeFadeTimer == null) {
                        VolumeChangeListener listener = service.volumeListener;
                        My fadeTimer = new My();
                        fadeTimer.x = 0;
                        fadeTimer.A = new WeakReference<>(listener);
                        service.volumeFadeTimer = fadeTimer;
                    }
                    // The fade duration is given in milliseconds, so 10 seconds become 10000.
                    service.volumeFadeTimer.a(service.volumeSettings.volumeFadeInDuration.intValue() * 1000);
                } else {
                    // Without a fade, the player volume is set to 100 at once.
                    service.postVolumeChange(100);
                }
            }
        } catch (Exception ignore) {

            // Any failure falls back to half the stream maximum, e.g. 15 gives 7, plus full player
            // volume.
            int fallbackVolume = service.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
            MediaControllerCompat controller = service.mediaController;
            if (controller != null) {
                controller.setVolumeTo(fallbackVolume, AudioManager.FLAG_PLAY_SOUND);
            } else if (service.getAudioManager() != null) {
                service.getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, fallbackVolume, AudioManager.FLAG_PLAY_SOUND);
            }

            service.postVolumeChange(100);
        }
    }

    public static String getStateText(Context context, int state) {
        // Loading and connecting show the downloading text, playing the playing text, and stopped,
        // none or paused the paused text; error and any other state give an empty string.
        String text = "";
        Context applicationContext = context.getApplicationContext();
        if (RadioPlayerService.isLoadingState(state)) {
            text = applicationContext.getText(R.string.notification_downloading).toString();
        } else if (RadioPlayerService.isPlayingState(state)) {
            text = applicationContext.getText(R.string.notification_playing).toString();
        } else if (state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_NONE
                || state == PlaybackStateCompat.STATE_PAUSED) {
            text = applicationContext.getText(R.string.notification_paused).toString();
        }
        return text;
    }

    public final AudioManager getAudioManager() {
        // Looked up once from the system service and cached for later calls.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public final void updateMetadata(IcyHeaders icyHeaders, IcyInfo icyInfo, TextInformationFrame textFrame) {
        CompositeKey currentItem = getStationManager().currentItem;
        // Metadata is dropped when no item is current; the boolean passed here is false, unlike
        // the true used in playRunnable.
        if (currentItem != null) {
            MediaArtManager uiHelper = getPlayerUiHelper();
            uiHelper.update(currentItem, uiHelper.getPlaceholderInfo(), false, icyHeaders, icyInfo, textFrame);
        }
    }

    /**
     * Converts a finished wav recording to mp3 and updates the stored record.
     */
    public final void convertRecordToMp3(Record record) {
        // Converts only a .wav recording whose file exists and is not empty; an existing mp3 with
        // the same name is deleted first. The attempt count is saved before conversion, so it is
        // stored even if conversion throws. The record switches to the mp3, and the wav is
        // deleted, only once the mp3 exists. A RecordUpdateTask is queued serially at the end in
        // every case.
        if (record == null) {
            return;
        }
        try {
            String fileName = record.fileName;
            if (fileName != null && fileName.toLowerCase().endsWith(".wav".toLowerCase())) {
                File wavFile = RecordFiles.getFile(getApplication(), record.fileName);
                if (wavFile != null && wavFile.exists() && wavFile.length() > 0L) {
                    File mp3File = RecordFiles.getFile(getApplication(), record.fileName.replace(".wav", ".mp3"));
                    if (mp3File != null) {
                        if (mp3File.exists()) {
                            mp3File.delete();
                        }
                        Integer attempts = record.mp3ConvertAttempts;
                        // null or 0 attempts become 1; otherwise the count grows by one, e.g. 2
                        // becomes 3.
                        record.mp3ConvertAttempts = attempts != null && attempts.intValue() != 0 ? attempts.intValue() + 1 : 1;
                        AbstractDao recordDao = RecordFiles.getDao(getApplication());
                        if (recordDao != null) {
                            recordDao.updateInTx((List) Arrays.asList(new Record[]{record}));
                        }
                        // The rate passed is sampleRate divided by 2 / channelCount in integer
                        // math: mono 44100 gives 44100 / 2 = 22050, stereo gives 44100 / 1 =
                        // 44100.
                        Mp3Converter.convert(record.sampleRate.intValue() / (2 / record.channelCount.intValue()), record.channelCount,
                                wavFile.getPath(), mp3File.getPath());
                        File convertedFile = RecordFiles.getFile(getApplication(), mp3File.getName());
                        if (convertedFile.exists()) {
                            record.fileName = convertedFile.getName();
                            record.fileLength = convertedFile.length();
                            // startTime is filled from the duration the repository computes for
                            // the converted record.
                            record.startTime = new RecordRepository(getApplication()).getDuration(record);
                            AbstractDao updatedDao = RecordFiles.getDao(getApplication());
                            if (updatedDao != null) {
                                updatedDao.updateInTx((List) Arrays.asList(new Record[]{record}));
                            }
                            wavFile.delete();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report(getApplication(), ex);
        } finally {
            // record is non-null here because the null case returned before the try.
            long recordId = record.id;
            AppExecutors.getInstance().executeSerial(new RecordUpdateTask(this, recordId));
        }
    }

    /**
     * Player events whose handlers below have empty bodies have no effect on the service.
     */
    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    public final void onStaticMetadataChanged(List metadataList) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    public final void onVideoSizeChanged(float pixelWidthHeightRatio, int width, int height, int unappliedRotationDegrees) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // A playback error stops with reset so the failed source is cleared, publishes a fresh
        // session state and shows the unknown_error text through the art helper.
        requestStop(true);
        AppExecutors.getInstance().execute(invalidateStateRunnable);
        MediaArtManager uiHelper = getPlayerUiHelper();
        String message = getString(R.string.unknown_error);
        Qm info = uiHelper.getPlaceholderInfo();
        info.a = "";
        info.b = "";
        info.c = "";
        info.d = "";
        info.e = message;
        uiHelper.refresh();
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        // Bridges to the older overload using the player's current track groups and selections.
        onTracksChanged(player.getCurrentTrackGroups(), player.getCurrentTrackSelections());
    }

    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Uses the selection at index 1: ICY headers in its first format's metadata are used as
        // they are; otherwise a positive bitrate, e.g. 128000, builds headers holding only that
        // bitrate, while a bitrate of 0 or less sends nothing.
        if (trackSelections.length >= 1) {
            TrackSelection selection = trackSelections.get(1);
            if (selection != null && selection.length() > 0) {
                Metadata metadata = selection.getFormat(0).metadata;
                Metadata.Entry[] entries;
                Metadata.Entry entry;
                IcyHeaders icyHeaders;
                if (metadata != null && metadata.length() > 0 && (entry = metadata.get(0)) instanceof IcyHeaders) {
                    icyHeaders = (IcyHeaders) entry;
                } else {
                    int bitrate = selection.getFormat(0).bitrate;
                    if (bitrate > 0) {
                        icyHeaders = new IcyHeaders(bitrate, null, null, null, false, 1);
                    } else {
                        icyHeaders = null;
                    }
                }
                if (icyHeaders != null) {
                    updateMetadata(icyHeaders, null, null);
                }
            }
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Pausing released the audio effects (releaseRunnable); playing again opens the session
        // to effect apps and applies the equalizer's effects once more.
        if (isPlaying && widgetUpdater != null) {
            widgetUpdater.update();
            widgetUpdater.refresh();
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    /**
     * Returns a cached factory for the URL's scheme: HTTPS with a failed SSL context uses
     * DefaultHttpDataSource with cross-protocol redirects, and everything else uses the OkHttp
     * client. Both report transfers to the application's bandwidth meter.
     */
    public final DataSource.Factory createDataSourceFactory(String url) {

        boolean isHttps = url.toUpperCase().startsWith("HTTPS");

        // HTTPS on API levels below 23 before TLS setup drops both cached OkHttp objects and
        // stores SslFixNeeded as true, so the block below builds a new client.
        if (isHttps && Build.VERSION.SDK_INT < 23 && !NetworkSetup.tlsInitialized) {
            // fix SSL problem
            dataSourceFactory = null;
            httpDataSourceFactory = null;
            PreferencesManager manager = PreferencesManager.getInstance(getApplicationContext());
            manager.putBoolean("SslFixNeeded", manager.sslFixNeeded = Boolean.TRUE);
        }
        DataSource.Factory f;
        if (isHttps && NetworkSetup.sslContextFailed) {
            if (httpsDataSourceFactory == null) {
                DefaultHttpDataSource.Factory builder = new DefaultHttpDataSource.Factory();
                builder.setTransferListener(((MainApplication) getApplication()).bandwidthMeter);
                builder.setAllowCrossProtocolRedirects(true);
                httpsDataSourceFactory = builder;
            }
            f = httpsDataSourceFactory;
        } else {
            if (dataSourceFactory == null) {
                if (httpDataSourceFactory == null) {
                    try {
                        // A client from NetworkSetup is preferred; if building it fails, a default
                        // OkHttp client is used instead.
                        OkHttpClient.Builder httpClientBuilder = NetworkSetup.createHttpClientBuilder(getApplicationContext(), null);
                        httpDataSourceFactory = httpClientBuilder.build();
                    } catch (Exception e) {
                        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                        httpDataSourceFactory = httpClientBuilder.build();
                    }
                }
                OkHttpClient client = httpDataSourceFactory;
                OkHttpDataSource.Factory okHttpFactory = new OkHttpDataSource.Factory(client);
                okHttpFactory.setTransferListener(((MainApplication) getApplication()).bandwidthMeter);
                dataSourceFactory = okHttpFactory;
            }
            f = dataSourceFactory;
        }
        return f;
    }

}
