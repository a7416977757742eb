/*
 * Keeps the media metadata for the current station up to date with album art, the station's
 * display icon and cleaned titles. Glide loads images either asynchronously into the two bitmap
 * targets, whose callbacks write into the shared metadataBuilder and then advance the timestamp,
 * or synchronously through loadArtBlocking and fetchDisplayIcon. Builder and timestamp writes are
 * synchronized on the application object, while each target's request setup is synchronized on the
 * target itself. updateTimestamp rebuilds the metadata and hands it to the player service, and
 * loadMetadata queues load tasks on one background handler thread. Art URLs are looked up first in
 * an in-memory map, then in a database table.
 */
package app.media.metadata;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.MediaMetadataCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.gms.internal.ads.Qm;

import artwork.Ref;
import keys.KeyUtil;
import callbacks.ContextProvider;
import display.DisplayOptions;
import targets.UrlBitmapTarget;
import app.playback.tasks.UiActionRunnable;

import app.ads.ErrorReporter;
import app.click.MultiActionCallback;
import app.data.AlbumImage;
import app.data.CompositeKey;
import app.data.DatabaseManager;
import app.util2.AppExecutors;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.MyAppGlideModule;
import idu.com.radio.radyoturk.model.AlbumImageDao;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaArtManager {

    public final MainApplication app;
    public MultiActionCallback service;

    public MediaMetadataCompat.Builder metadataBuilder;
    /**
     * Snapshot rebuilt from metadataBuilder; in this class only updateTimestamp replaces it, under
     * the app lock.
     */
    public volatile MediaMetadataCompat metadata;
    public volatile CompositeKey currentItem;
    public volatile Qm placeholderInfo;
    public ArrayList<String> ignoredPatterns;
    public ArtCache cache;
    /**
     * Holds the newest accepted value passed to updateTimestamp, which here is always
     * System.currentTimeMillis(); it only moves forward.
     */
    public volatile long timestamp = 0;
    public Ref artLoader = null;
    /**
     * Built lazily by cleanTitle; each key is used as a case-insensitive regular expression and
     * replaced by its value.
     */
    public HashMap<String, String> replacements;

    public MediaArtManager(Application application, CompositeKey currentItem, MultiActionCallback service) {
        app = (MainApplication) application;
        this.currentItem = currentItem;
        this.service = service;

        // Queues a first load at once when an item is already chosen, with the shared placeholder
        // and useCache set to true.
        if (currentItem != null)
            this.loadMetadata(this.currentItem, getPlaceholderInfo(), true, null, null, null);
    }

    public final RequestBuilder<Bitmap> buildArtRequest(String uri) {
        // Decodes to at most the thumbnail size without touching Glide's disk cache; AT_MOST keeps
        // the result no larger than the requested bounds in either dimension.
        return Glide
                .with(app)
                .asBitmap()
                .load(uri)
                .override(MyAppGlideModule.thumbWidth, MyAppGlideModule.thumbHeight)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .downsample(DownsampleStrategy.AT_MOST);
    }

    public final ArtCache getCache() {
        if (cache == null) {
            // Created on first use and kept for the manager's lifetime.
            cache = new ArtCache(new ContextProvider(6, this), app);
        }
        return cache;
    }

    public final String lookupCachedArtUrl(String artist, String album) {
        ArtCache cache = getCache();
        if (cache == null) {
            return null;
        }
        ArtCache artCache = getCache();
        // Both parts are normalized first, so spellings that normalize alike share one key.
        String key = ArtCache.buildKey(KeyUtil.normalize(artist), KeyUtil.normalize(album));
        ConcurrentHashMap<String, String> memoryCache = artCache.memoryCache;
        String cached;
        if (memoryCache.containsKey(key)) {
            cached = memoryCache.get(key);
        } else {
            cached = null;
        }
        // An IN_PROGRESS marker counts as a miss, so the lookup falls through to the database.
        if (cached != null && cached.equalsIgnoreCase("IN_PROGRESS")) {
            cached = "";
        }
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }

        String result = null;
        Reference contextRef = artCache.contextRef;
        // The database is read only while the cache's context reference is still alive; otherwise
        // the result is null.
        if (contextRef.get() != null) {
            AlbumImageDao dao = DatabaseManager.getInstance((Context) contextRef.get()).daoSession.albumImageDao;
            org.greenrobot.greendao.query.QueryBuilder query = dao.queryBuilder();
            query.where(AlbumImageDao.Properties.Key.eq(key));
            AlbumImage image;
            // Exactly one matching row is required; zero or several rows give null. genreId is
            // compared as seconds, and 2592000 is 30 × 86400, so a row stored 31 days ago is
            // dropped.
            if (query.list().size() == 1) {
                image = (AlbumImage) query.list().get(0);
                // stored entries older than 30 days are ignored
                if (image != null && System.currentTimeMillis() / 1000L - image.genreId > 2592000L) {
                    image = null;
                }
            } else {
                image = null;
            }
            // The row's name field is what gets returned as the art URL.
            if (image != null && image.name != null) {
                result = image.name;
            }
        }
        return result;
    }

    public final Ref getArtLoader() {
        if (artLoader == null) {
            artLoader = new Ref(app);
        }
        return artLoader;
    }

    public final Qm getPlaceholderInfo() {
        if (placeholderInfo == null) {
            Qm info = new Qm();
            info.a = "";
            info.b = "";
            info.c = "";
            info.d = "";
            info.e = "";
            placeholderInfo = info;
        }
        return placeholderInfo;
    }

    // regular expressions that are removed from titles
    public final List<String> getIgnoredPatterns() {
        // Built once; cleanTitle applies the patterns in this order, so longer patterns such as
        // "\\(undefined\\)" run before the bare words they contain.
        if (ignoredPatterns == null) {
            ignoredPatterns = new ArrayList<>();
            ignoredPatterns.add("\\{\\\"status\\\":1,\\\"message\\\":\\\"Ok\\\",\\\"result\\\":\\\"Ok\\\",\\\"errorCode\\\":0\\}");
            ignoredPatterns.add("Use HTTP to feed the song name");
            ignoredPatterns.add("URL Stopped.");
            ignoredPatterns.add("\\(undefined\\)");
            ignoredPatterns.add("undefined");
            ignoredPatterns.add("\\(Unknown\\)");
            ignoredPatterns.add("unknown");
            ignoredPatterns.add("empty");
            ignoredPatterns.add("\\.mp3");
            ignoredPatterns.add("\\.mp4");
            ignoredPatterns.add("\\.wmv");
            ignoredPatterns.add("\\(\\)");
            ignoredPatterns.add("^0$");
        }
        return ignoredPatterns;
    }

    public final boolean canFetchArt(String title) {
        boolean canFetch;
        try {
            int showImages = PreferencesManager.getInstance(app.getApplicationContext()).getShowAlbumImages();

            // 1: only while connected over Wi-Fi, 2: always
            if (showImages == 1) {
                // Only the Wi-Fi-only setting needs a connectivity check.
                ConnectivityManager connMgr = (ConnectivityManager) app.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean isWifiConn = false;
                if (connMgr != null) {
                    // On API 23 and above the active network's transport decides; WiMAX is not
                    // counted here, unlike the older branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Network network = connMgr.getActiveNetwork();
                        if (network != null) {
                            NetworkCapabilities activeNetwork = connMgr.getNetworkCapabilities(network);
                            if (activeNetwork != null) {
                                isWifiConn = activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                            }
                        }
                    } else {
                        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                        if (networkInfo != null) {
                            isWifiConn = networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                                    || networkInfo.getType() == ConnectivityManager.TYPE_WIMAX;
                        }
                    }
                }
                canFetch = isWifiConn;
            } else {
                // Any preference value other than 1 or 2 disables fetching.
                canFetch = showImages == 2;
            }
        } catch (Exception ignored) {
            // Any failure while reading preferences or connectivity disables fetching.
            canFetch = false;
        }

        // Even when allowed, a null or blank title returns false.
        return canFetch && title != null && !title.trim().isEmpty();
    }

    public final void loadArt(String artUri) {
        // Locking on the target keeps its url and bitmap consistent with the request it carries.
        synchronized (artTarget) {
            // A blank URI or one equal, ignoring case, to the URI already loading or loaded is
            // skipped, so repeated calls start no duplicate request.
            if (artUri==null || artUri.trim().isEmpty() || artUri.equalsIgnoreCase(artTarget.url)) {
                return;
            }

            Glide.with(app).clear(artTarget); // clears previous request

            RequestBuilder<Bitmap> request = buildArtRequest(artUri);
            artTarget.bitmap = null;
            // The URL is set before into() so ArtTarget.j can read it once the bitmap arrives.
            artTarget.url = artUri;
            System.currentTimeMillis();
            request.into(artTarget);
        }
    }

    public final void loadDisplayIcon(String iconUri, DisplayOptions options) {
        synchronized (displayIconTarget) {
            // Unlike loadArt, the match is case-sensitive, and a null current url never skips.
            if (displayIconTarget.url != null && displayIconTarget.url.equals(iconUri)) {
                return;
            }

            Glide.with(app).clear(displayIconTarget); // clears previous request

            // The art loader builds this request from the options, not buildArtRequest.
            RequestBuilder<Bitmap> request = getArtLoader().createRequest(iconUri, options);
            displayIconTarget.bitmap = null;
            displayIconTarget.url = iconUri;
            System.currentTimeMillis();
            request.into(displayIconTarget);
        }
    }

    public final void updateTimestamp(long ts) {
        synchronized (app) {
            // Stale or repeated stamps are ignored: with timestamp 1000, a call with 1000 or 999
            // returns without rebuilding.
            if (ts <= timestamp) {
                return;
            }

            timestamp = ts;
            // Storing the stamp in the metadata makes each rebuilt snapshot differ from the last.
            metadataBuilder.putLong("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.timestamp", timestamp);
            metadata = metadataBuilder.build();

            MultiActionCallback callback = service;
            if (callback != null) {
                MediaMetadataCompat meta = metadata;
                boolean serviceRunning = RadioPlayerService.serviceRunning;
                RadioPlayerService player = (RadioPlayerService) callback.target;
                // The snapshot is delivered asynchronously through AppExecutors as action 9 for
                // the player service.
                AppExecutors.getInstance().execute(new UiActionRunnable(player, 9, meta));
            }
        }
    }

    /**
     * Builds the first metadata of the current station once the player is set up.
     */
    public final void initialize() {
        // Same as refresh; nothing happens while currentItem is null.
        refresh();
    }

    public final void refresh() {
        if (currentItem != null) {
            loadMetadata(currentItem, getPlaceholderInfo(), true, null, null, null);
        }
    }

    public final String cleanTitle(String title) {
        try {
            if (title == null || title.isEmpty()) {
                return title;
            }

            // Example: "Song_Name.mp3" loses ".mp3" here and becomes "Song Name" after the
            // replacement step below.
            for (String pattern : getIgnoredPatterns()) {
                // Each pattern is a case-insensitive regular expression; a title that is only "0"
                // is removed entirely.
                title = title.replaceAll("(?i)" + pattern, "");
                if (title.isEmpty()) {
                    break;
                }
            }

            // The replacement map is created once and reused by later calls.
            if (replacements == null) {
                replacements = new HashMap<>();
                replacements.put("_", " ");
            }

            for (Map.Entry<String, String> item : replacements.entrySet()) {
                title = title.replaceAll("(?i)" + item.getKey(), item.getValue());
            }

            // A title reduced to a lone dash, such as " - " after patterns removed both sides,
            // becomes empty.
            if (title.trim().equals("-")) {
                title = "";
            }
        } catch (Exception ex) {
            // On failure the title as changed so far is returned.
            ErrorReporter.report(app, ex);
        }

        return title;
    }

    public final boolean loadArtBlocking(String artUri) {
        Bitmap bmp = null;
        // A cached bitmap is reused only if its URL matches ignoring case and it has not been
        // recycled.
        if (artTarget.url != null && artTarget.url.equalsIgnoreCase(artUri) && artTarget.bitmap != null && !artTarget.bitmap.isRecycled()) {
            bmp = artTarget.bitmap;
        }

        if (bmp == null) {
            try {
                RequestBuilder<Bitmap> request = buildArtRequest(artUri);
                FutureTarget<Bitmap> future = request.submit(MyAppGlideModule.thumbWidth, MyAppGlideModule.thumbHeight);
                // get() blocks the calling thread until Glide finishes; any exception leaves bmp
                // null so the method returns false.
                bmp = future.get();
            } catch (Exception ignore) { }

            if (bmp != null) {
                // Any pending asynchronous art request is cleared so it cannot overwrite this
                // result later.
                Glide.with(app).clear(artTarget);  // clears previous request
                artTarget.bitmap = bmp;
                artTarget.url = artUri;
                System.currentTimeMillis();
            }
        }

        if (bmp != null) {
            // Only the metadata builder is updated; callers must call updateTimestamp to publish
            // it.
            setArt(bmp, artUri);
        }
        return bmp != null;
    }

    public final void setArt(Bitmap bmp, String artUri) {
        synchronized (app) {
            // The builder receives an immutable copy, so it does not share the bitmap the target
            // keeps; a null or recycled bitmap clears the art.
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bmp != null && !bmp.isRecycled() ? bmp.copy(bmp.getConfig(),false) : null);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, artUri);
        }
    }

    public final DisplayIconTarget displayIconTarget = new DisplayIconTarget();

    /**
     * Receives the station icon; it only updates the metadata when the icon still belongs to the
     * current station.
     */
    final class DisplayIconTarget extends UrlBitmapTarget {
        @Override
        public void i(Drawable drawable) {
            bitmap = null;
            url = null;

            // After resetting its state, the target falls back to the application icon with no
            // URI, without updating the timestamp.
            MediaArtManager.this.setDisplayIcon(app.getIcon(), null);
        }

        @Override
        public void j(Object resource) {
            Bitmap bmp = (Bitmap)resource;
            bitmap = bmp;

            // The URL must end with the current station's radio.description; otherwise the bitmap
            // is kept but not applied.
            if (currentItem == null || currentItem.radio == null || currentItem.radio.description == null
                    || url == null || !url.endsWith(currentItem.radio.description)) {
                // currently set station does not match the station this icon is for
                return;
            }

            // metadataBuilder may still be null here, so nothing is applied or published until it
            // exists.
            if (metadataBuilder != null) {
                MediaArtManager.this.setDisplayIcon(bmp, url);
                MediaArtManager.this.updateTimestamp(System.currentTimeMillis());
            }
        }
    }

    public final boolean fetchDisplayIcon(String iconUrl) {
        Bitmap bmp = null;
        // Matching uses endsWith, so a stored full URL matches a shorter iconUrl suffix.
        if (displayIconTarget.url != null && displayIconTarget.url.endsWith(iconUrl) && displayIconTarget.bitmap != null && !displayIconTarget.bitmap.isRecycled()) {
            // reuse cached bitmap
            bmp = displayIconTarget.bitmap;
        }

        if (bmp == null) {
            // currentItem must be non-null here, since its radio is passed to the loader.
            bmp = getArtLoader().fetchIcon(iconUrl, getArtLoader().toParams(currentItem.radio));

            if (bmp != null) {
                Glide.with(app).clear(displayIconTarget);  // clears previous request
                displayIconTarget.bitmap = bmp;
                displayIconTarget.url = iconUrl;
                System.currentTimeMillis();
            }
        }

        if (bmp != null) {
            setDisplayIcon(bmp, iconUrl);
        }
        return bmp != null;
    }

    public final void setDisplayIcon(Bitmap bmp, String uri) {
        synchronized (app) {
            // Unlike setArt, the bitmap is stored without copying.
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bmp);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, uri);
        }
    }

    public final ArtTarget artTarget = new ArtTarget();

    /**
     * Receives album art and publishes each change, including clearing, through updateTimestamp.
     */
    final class ArtTarget extends UrlBitmapTarget {
        @Override
        public void i(Drawable drawable) {
            // Both i and d clear the art and publish; i also forgets the target's URL so the next
            // loadArt for it is not skipped.
            bitmap = null;
            url = null;

            MediaArtManager.this.setArt(null, null);
            MediaArtManager.this.updateTimestamp(System.currentTimeMillis());
        }

        @Override
        public void d(Drawable drawable) {
            MediaArtManager.this.setArt(null, null);
            MediaArtManager.this.updateTimestamp(System.currentTimeMillis());
        }

        @Override
        public void j(Object resource) {
            Bitmap bmp = (Bitmap)resource;
            bitmap = bmp;
            String artUri = url;
            // A null url means the target was reset, so the bitmap is kept but not applied.
            if (artUri == null) {
                return;
            }

            if (metadataBuilder != null) {
                MediaArtManager.this.setArt(bmp, artUri);
                MediaArtManager.this.updateTimestamp(System.currentTimeMillis());
            }
        }
    }

    /**
     * Pass-through to loadMetadata.
     */
    public final void update(CompositeKey item, Qm placeholder, boolean useCache, IcyHeaders icyHeaders, IcyInfo icyInfo, TextInformationFrame textFrame) {
        loadMetadata(item, placeholder, useCache, icyHeaders, icyInfo, textFrame);
    }

    public final void loadMetadata(CompositeKey item, Qm placeholder, boolean useCache, IcyHeaders icyHeaders, IcyInfo icyInfo, TextInformationFrame textFrame) {
        LoadMetadataTask task = new LoadMetadataTask(this, item, placeholder, useCache, icyHeaders, icyInfo, textFrame);
        AppExecutors executors = AppExecutors.getInstance();
        // The handler thread is created on the first call and shared by all later loads.
        if (executors.metadataHandler == null) {
            // metadata is loaded on its own background thread
            HandlerThread thread = AppExecutors.createHandlerThread("background.metadata");
            executors.metadataHandler = new Handler(thread.getLooper());
        }
        // Tasks posted to one Looper run one at a time in posting order.
        executors.metadataHandler.post(task);
    }
}
