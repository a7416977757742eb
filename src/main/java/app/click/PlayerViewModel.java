/*
 * Holds the player screen's state as LiveData fed from a media controller holder, and exposes
 * commands for playback, progress and track details. The constructor creates every LiveData and
 * builds the observers. It attaches them with observeForever to the holder's playback info,
 * metadata, volume info and position, and to currentSong, then starts an InitTask on the app
 * executor. clear() must run before the model is dropped: it detaches those observers and nulls
 * the holder, the state and the event hub. After that, the commands that check for null do
 * nothing.
 */
package app.click;

import android.app.Application;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import executor.BackgroundExecutor;
import app.common.Clearable;
import app.data.CompositeKey;
import app.dispatch.SwitchTask;
import app.dispatch.SessionListener;
import app.dispatch2.MultiStateObserver;
import app.dispatch2.ResultDispatchObserver;
import app.dispatch2.TaggedObserver;
import app.events.EventHub;
import app.list.LiveDataObserver;
import app.list.TaskResultObserver;
import app.settings.ActivityLaunchRunnable;
import app.playback.MediaControllerHolder;
import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;
import app.state.AppState;
import app.state.DefaultAppState;
import app.core.UrlBuilder;
import app.util2.AppExecutors;
import app.util2.Event;
import dispatch.DispatchListener;
import idu.com.radio.radyoturk.MainApplication;
import volume.VolumeObserverManager;

public abstract class PlayerViewModel extends AndroidViewModel implements Clearable {

    /**
     * Null after clear(); togglePlayback checks for that.
     */
    public MediaControllerHolder musicRepository;
    public AppState appState;
    public EventHub eventListener;
    public long lastPosition;
    /** Timestamp of the newest metadata handed to a metadata task; older or equal ones are dropped. */
    public long lastMetadataTimestamp;

    /**
     * Supplies the fallback title in updateTrackTitle; clear() sets it to null.
     */
    public MediaControllerHolder.PlaybackInfo defaultTrack = MediaControllerHolder.EMPTY_INFO;
    public boolean initialized;
    /**
     * Set from nowPlaying by fetchTrackDetails and watched by errorObserver until clear().
     */
    public final MutableLiveData<CompositeKey> currentSong;
    /**
     * These receive the outcome of the free and the premium track detail loads respectively.
     */
    public final MutableLiveData<Event<Exception>> loadFailure;
    public final MutableLiveData<Event<Exception>> premiumLoadFailure;
    public final MutableLiveData<Event<Exception>> downloadError;
    public final MutableLiveData<Event<Exception>> playbackError;

    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<NavigationStore.NavigationData> timerState;
    public final MutableLiveData<String> currentTitle;
    public final MutableLiveData<CompositeKey> nowPlaying;
    public final MutableLiveData<CompositeKey> nextSong;
    public final MutableLiveData<CompositeKey> previousSong;
    public final MutableLiveData<TrackQueue> queue;
    public final MutableLiveData<ProgressState> progressState;
    public final MutableLiveData<String> artistName;
    public final MutableLiveData<String> trackTitle;
    public final MutableLiveData<String> albumName;
    public final MutableLiveData<String> genre;
    public final MutableLiveData<String> imageUrl;
    public final MutableLiveData<Boolean> isConnected;
    public final MutableLiveData<Boolean> isFavorite;
    public final MutableLiveData<Boolean> isDownloaded;
    public final MutableLiveData<Boolean> isMuted;
    public final MutableLiveData<Boolean> isFullscreen;
    public final MutableLiveData<Boolean> isSleepTimerOn;
    public final MutableLiveData<Boolean> isAdLoading;
    public final MutableLiveData<Boolean> isReady;
    public final MutableLiveData<Boolean> hasNext;
    public final MutableLiveData<Boolean> hasPrevious;
    public final MutableLiveData<Boolean> isRepeatOne;
    public final MutableLiveData<Boolean> isShuffle;
    public final MutableLiveData<Boolean> isCasting;
    public final MutableLiveData<Boolean> isPremium;
    public final MutableLiveData<Long> duration;
    public final MutableLiveData<Long> playbackPosition;
    public final MutableLiveData<Event<Boolean>> pendingError;
    /** The system volume observer the main screen registers while it is started. */
    public final VolumeObserverManager volumeObserver = new VolumeObserverManager();
    /** Turns system volume changes into the volume bar state (progressState). */
    public final DispatchListener volumeListener = new DispatchListener(this);
    /** Whether the player is playing now. */
    public final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    /** Whether the player is neither playing nor buffering. */
    public final MutableLiveData<Boolean> stopped = new MutableLiveData<>(true);
    /** Set when the screen was opened to start playing at once (auto play). */
    public boolean autoPlayRequested;
    /** Outcome of setting or cancelling the sleep timer. */
    public final MutableLiveData<Event<Exception>> timerResult = new MutableLiveData<>();
    /** The player state's flags, mirrored from the session by the state update task. */
    public final MutableLiveData<Boolean> favorite;
    public final MutableLiveData<Boolean> canSkipNext = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canSkipPrevious = new MutableLiveData<>();
    public final MutableLiveData<Boolean> buffering = new MutableLiveData<>();
    public final MutableLiveData<Boolean> recording;

    /**
     * Five of these are attached with observeForever in the constructor and removed in clear();
     * sessionListener is only created here.
     */
    public final MultiStateObserver durationObserver;
    public final ResultDispatchObserver metadataObserver;
    public final TaggedObserver stateObserver;
    public final SessionListener sessionListener;
    public final LiveDataObserver positionObserver;
    public final TaskResultObserver errorObserver;

    public PlayerViewModel(Application application) {
        super(application);

        // isLoading starts false and the text fields start empty, while the key, queue and image
        // fields start null.
        isLoading = new MutableLiveData<>(false);
        currentSong = new MutableLiveData<>();
        loadFailure = new MutableLiveData<>();
        premiumLoadFailure = new MutableLiveData<>();
        downloadError = new MutableLiveData<>();
        playbackError = new MutableLiveData<>();
        timerState = new MutableLiveData<>(null);
        currentTitle = new MutableLiveData<>(null);
        nowPlaying = new MutableLiveData<>(null);
        nextSong = new MutableLiveData<>(null);
        previousSong = new MutableLiveData<>(null);
        queue = new MutableLiveData<>(null);
        // Starts at 0 of 0, so a first setProgress(0, 0) posts nothing.
        progressState = new MutableLiveData<>(new ProgressState());
        artistName = new MutableLiveData<>("");
        trackTitle = new MutableLiveData<>("");
        albumName = new MutableLiveData<>("");
        genre = new MutableLiveData<>(null);
        imageUrl = new MutableLiveData<>(null);
        isConnected = new MutableLiveData<>(true);
        isFavorite = new MutableLiveData<>(false);
        isDownloaded = new MutableLiveData<>(false);
        // The session's repeat mode: the repeat button's click reads it as isDownloaded.
        favorite = isDownloaded;
        isMuted = new MutableLiveData<>(false);
        isFullscreen = new MutableLiveData<>(false);
        isSleepTimerOn = new MutableLiveData<>(false);
        isAdLoading = new MutableLiveData<>(false);
        // The state update task writes the recording state under this name; the record button reads isAdLoading.
        recording = isAdLoading;
        isReady = new MutableLiveData<>(false);
        hasNext = new MutableLiveData<>(false);
        hasPrevious = new MutableLiveData<>(false);
        isRepeatOne = new MutableLiveData<>(false);
        isShuffle = new MutableLiveData<>(false);
        isCasting = new MutableLiveData<>(false);
        isPremium = new MutableLiveData<>(false);
        duration = new MutableLiveData<>(0L);
        playbackPosition = new MutableLiveData<>(0L);
        pendingError = new MutableLiveData<>();

        // The observers must exist before they are registered below.
        durationObserver = new MultiStateObserver(2, this);
        metadataObserver = new ResultDispatchObserver(this, 1);
        stateObserver = new TaggedObserver(1, this);
        sessionListener = new SessionListener(this);
        positionObserver = new LiveDataObserver(2, this);
        errorObserver = new TaskResultObserver(1, this);
        musicRepository = new MediaControllerHolder(application);
        // The application keeps one state object: the first view model that needs it creates a
        // DefaultAppState, and later ones share it.
        MainApplication app = (MainApplication) application;
        if (app.appConfig == null) app.appConfig = new DefaultAppState();
        appState = app.appConfig;
        eventListener = new EventHub();
        // observeForever has no lifecycle owner, so these registrations last until clear() removes
        // them.
        musicRepository.playbackInfo.observeForever(durationObserver);
        musicRepository.metadata.observeForever(metadataObserver);
        musicRepository.volumeInfo.observeForever(stateObserver);
        musicRepository.position.observeForever(positionObserver);
        currentSong.observeForever(errorObserver);
        // InitTask runs on the app executor once all LiveData and observers exist.
        AppExecutors.getInstance().execute(new InitTask(this, 0));
    }

    @Override
    public final void onCleared() {
        // This only hands the model to UrlBuilder.track. The observer cleanup lives in clear(),
        // which is not called from here.
        UrlBuilder.track(this);
    }

    @Override
    public final void clear() {
        currentSong.removeObserver(errorObserver);

        MediaControllerHolder holder = musicRepository;
        // the media browser is only disconnected on API 23 and above
        if (Build.VERSION.SDK_INT >= 23) {
            if (holder.browser.isConnected()) {
                holder.browser.disconnect();
            }
            holder.connectionCallback = null;
        }
        // The holder's observers are removed before musicRepository is nulled, because the holder
        // is only reached through that field.
        musicRepository.playbackInfo.removeObserver(durationObserver);
        musicRepository.metadata.removeObserver(metadataObserver);
        musicRepository.volumeInfo.removeObserver(stateObserver);
        musicRepository.position.removeObserver(positionObserver);
        // After this, togglePlayback returns early and getMediaState returns null.
        musicRepository = null;
        appState = null;
        defaultTrack = null;
        // The event hub goes to UrlBuilder.track before the field is cleared.
        UrlBuilder.track(eventListener);
        eventListener = null;
    }


    /**
     * The volume bar position and its maximum, compared field by field in setProgress.
     */
    public static final class ProgressState {
        public int progress;
        public int max;

        public ProgressState() {
            this.progress = 0;
            this.max = 0;
        }
    }

    /**
     * An item shown by TrackListAdapter. A local item's title is used as the image address itself;
     * otherwise the formatter turns the title into one. rating is passed on to the image load.
     */
    public static final class TrackItem {
        public TrackItem() {
            this.title = "";
            this.rating = 0;
            this.isLocal = false;
        }

        public String title;
        public int rating;
        public boolean isLocal;
        public long trackId;
    }

    /**
     * The tracks around the current one; any slot may be null.
     */
    public static final class TrackQueue {
        public TrackItem previous;
        public TrackItem current;
        public TrackItem next;
    }


    /**
     * Null once clear() has run; otherwise appState is cast to DefaultAppState, so it must be one.
     */
    public final MutableLiveData getMediaState() {
        return appState == null ? null : ((DefaultAppState) appState).endTime;
    }

    /** The sleep timer's end time, as the main screen asks for it; the same as getMediaState(). */
    public final MutableLiveData getSleepTimer() {
        return getMediaState();
    }

    /** Starts or pauses playback; before the controller is connected the command waits for it. */
    public final void togglePlayback(boolean play) {
        // The holder is captured here, so a queued command still uses it after clear() nulls the
        // field.
        MediaControllerHolder holder = musicRepository;
        if (holder == null) return;
        Runnable command = () -> {
            if (play) holder.mediaController.getTransportControls().play();
            else holder.mediaController.getTransportControls().pause();
        };
        if (holder.mediaController != null) command.run();
        else holder.pendingActions.add(command);
    }

    public final void applyFlag(boolean loading) {
        // The flag is handed to a StateUpdateTask (kind 1) on the app executor, so nothing changes
        // on the calling thread.
        AppExecutors.getInstance().execute(new StateUpdateTask(this, loading, 1));
    }

    public final void fetchTrackDetails() {
        // setValue is used, so this must run on the main thread, and it notifies errorObserver at
        // once.
        LiveData<CompositeKey> currentSong = this.currentSong;
        ((MutableLiveData<CompositeKey>) currentSong).setValue(this.nowPlaying.getValue());
        MutableLiveData<Boolean> premium = this.isPremium;
        // A null isPremium counts as not premium. Premium loads report failures to
        // premiumLoadFailure, the others to loadFailure.
        if (premium.getValue() != null && premium.getValue()) {
            RadioPlaybackViewModel repository = RadioPlaybackViewModel.getInstance(getApplication());
            // Both loaders get currentSong, already set above, as their source.
            BackgroundExecutor.execute(new SwitchTask(premiumLoadFailure, currentSong, repository, 3));
        } else {
            RadioPlaybackViewModel repository = RadioPlaybackViewModel.getInstance(getApplication());
            BackgroundExecutor.execute(new ActivityLaunchRunnable(repository, currentSong, loadFailure, 1));
        }
    }

    /**
     * Uses the trimmed subtitle (the song the stream names); if that is missing or blank it falls back to
     * defaultTrack's title, which may itself be null.
     */
    public final void updateTrackTitle(MediaMetadataCompat md) {
        String title = null;

        // A null metadata or a null description leaves title null for the fallback.
        if (md != null) {
            if (md.getDescription() != null) {
                MediaDescriptionCompat desc = md.getDescription();
                if (desc.getSubtitle() != null) title = desc.getSubtitle().toString().trim();
            }
        }
        if (title == null || title.isEmpty()) {
            if (defaultTrack != null) {
                // After clear(), defaultTrack is null and title stays null.
                title = defaultTrack.stationName;
            }
        }
        // Posts only on a real change, ignoring case: with "Song A" current, "song a" posts
        // nothing. A null title always posts. postValue lets this be called off the main thread.
        if (!(trackTitle.getValue() != null && trackTitle.getValue().equalsIgnoreCase(title))) {
            trackTitle.postValue(title);
        }
    }

    public final void setProgress(int pos, int length) {
        // A new object is posted each time, so the value already published is never changed in
        // place.
        ProgressState state = new ProgressState();
        state.progress = pos;
        state.max = length;
        // Example: with 30 of 100 shown, setProgress(30, 100) posts nothing and setProgress(31,
        // 100) posts. The check reads getValue, which does not yet see values that are posted but
        // not delivered.
        if (progressState.getValue() == null
                || progressState.getValue().progress != state.progress
                || progressState.getValue().max != state.max
        ) {
            this.progressState.postValue(state);
        }
    }

    /** The application the view model belongs to, as a context. */
    public final android.content.Context getContext() {
        return getApplication();
    }
}
