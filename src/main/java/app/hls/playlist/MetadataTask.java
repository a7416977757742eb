/*
 * Runs one of several deferred actions against a receiver object with one argument, chosen by an
 * integer task type. This lets one Runnable class carry a playlist refresh, a player view-model
 * update, a navigation change, a completion signal, audio renderer teardown or a service start
 * command. The three fields are set once in the constructor and read only by run(). Each case
 * casts the receiver and the argument to the types it expects, so a caller must pair the task type
 * with matching objects or the cast throws ClassCastException. Types 0 to 5 have their own cases,
 * and any other value goes to the service command handler.
 */
package app.hls.playlist;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import app.click.CallbackRunnable;
import app.click.PlayerViewModel;
import app.click.StateUpdateTask;

import tasks.ErrorHandler;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;

import app.playback.tasks.UiActionRunnable;

import crash.CrashReporter;
import core.CrashCore;
import tasks.SetKeysTask;



import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.telephony.TelephonyManager;
import android.webkit.URLUtil;

import androidx.lifecycle.MutableLiveData;


import com.google.android.exoplayer2.decoder.DecoderCounters;

import futures.CompletionSource;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.HashMap;

import app.util2.AppExecutors;
import app.util2.Event;

import app.state.DefaultAppState;

import app.data.Alarm;
import app.data.CompositeKey;
import app.data.Record;

import network.RequestClient;

import app.playback.NavigationStore;
import app.playback.RadioPlaybackViewModel;

import playerservice.AlarmNotifier;
import app.media.metadata.NotificationController;
import app.media.metadata.NextRecordingTask;
import app.media.metadata.MediaSessionUpdateTask;
import app.media.metadata.PlayerShutdownTask;
import app.media.metadata.RecordingScheduleTask;
import app.media.metadata.ServiceActionTask;
import app.media.metadata.ServiceCleanupTask;
import app.media.metadata.ServiceHolder;
import app.media.metadata.ServiceMetadataTask;
import app.media.metadata.ServiceRecordingTask;
import app.media.metadata.ServiceStopTask;
import app.media.metadata.ServiceToggleTask;
import app.media.metadata.WakeLockHolder;

import app.dispatch2.ActionRunnable;

import app.ads.ErrorReporter;

public final class MetadataTask implements Runnable {
        /**
         * Values outside 0 to 5 reach the default branch, which expects a RadioPlayerService
         * receiver and an Intent argument that may be null.
         */
        public final int taskType;
        public final Object receiver;
        public final Object argument;

        /**
         * The parameters come in the order receiver, type, argument, which differs from the order
         * the fields are declared in.
         */
        public MetadataTask(Object receiver, int taskType, Object argument) {
            this.taskType = taskType;
            this.receiver = receiver;
            this.argument = argument;
        }

        @Override
        public final void run() {
            switch (this.taskType) {
                case 0: {
                    HlsPlaylistTracker out = (HlsPlaylistTracker) this.receiver;
                    // The tracker loads the playlist at the Uri again (its pending load is cleared
                    // before the load starts).
                    out.refreshPlaylist((Uri) this.argument);
                    return;
                }

                // Copies session metadata onto the view model's LiveData fields. Each field is
                // posted only when it differs from its current value, so observers hear nothing
                // for unchanged data. Metadata that carries no media id is ignored entirely.
                case 1: {
                    PlayerViewModel vm = (PlayerViewModel) this.receiver;
                    MediaMetadataCompat metadata = (MediaMetadataCompat) this.argument;
                    vm.getClass();
                    if (metadata.containsKey("android.media.metadata.MEDIA_ID")) {
                        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                        CompositeKey nowPlayingKey = vm.nowPlaying.getValue();
                        // The view model's now-playing key is kept only when its key matches the
                        // media id, ignoring case. Otherwise the playback view model's current
                        // item takes its place. For example, media id "42" and a stored key of 42
                        // keep the stored key.
                        if (nowPlayingKey == null || !mediaId.equalsIgnoreCase(String.valueOf(nowPlayingKey.key))) {
                            nowPlayingKey = RadioPlaybackViewModel.getInstance(vm.getContext()).currentItem;
                        }
                        RadioPlaybackViewModel service = RadioPlaybackViewModel.getInstance(vm.getContext());
                        // The previous and next neighbours are looked up around the playback view
                        // model's current item, not around nowPlayingKey.
                        CompositeKey previousKey = service.getPreviousItem(service.currentItem.key);
                        RadioPlaybackViewModel service2 = RadioPlaybackViewModel.getInstance(vm.getContext());
                        CompositeKey nextKey = service2.getNextItem(service2.currentItem.key);
                        MediaDescriptionCompat description = metadata.getDescription();
                        String title = "";
                        String subtitle = (description == null || metadata.getDescription().getTitle() == null) ? "" : metadata.getDescription().getTitle().toString();
                        // Values read from the service's own metadata keys are trimmed. The
                        // website value is also lowercased before the scheme check below.
                        String artist = metadata.containsKey("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.bitrate") ? metadata.getString("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.bitrate").trim() : "";
                        String imageUrl = metadata.containsKey("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.website") ? metadata.getString("idu.com.radio.radyoturk.service.radioplayerservice.metadata.key.website").trim().trim().toLowerCase() : "";
                        if (!imageUrl.isEmpty() && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                            imageUrl = "http://".concat(imageUrl);
                        }
                        String descriptionText = (metadata.getDescription() == null || metadata.getDescription().getSubtitle() == null) ? "" : metadata.getDescription().getSubtitle().toString().trim();
                        // A missing duration counts as 0, which later keeps casting false.
                        long duration = metadata.containsKey("android.media.metadata.DURATION") ? metadata.getLong("android.media.metadata.DURATION") : 0L;
                        String artUri = metadata.containsKey("android.media.metadata.ART_URI") ? metadata.getString("android.media.metadata.ART_URI") : null;
                        // An art URI made only of whitespace counts as no art. In that case the
                        // title falls back to the radio's description, or stays "" when there is
                        // no now-playing key.
                        boolean hasArt = artUri != null && !artUri.trim().isEmpty();
                        if (hasArt) {
                            title = artUri.trim();
                        } else if (nowPlayingKey != null) {
                            title = nowPlayingKey.radio.description;
                        }
                        PlayerViewModel.TrackItem newCurrentTrack = null;
                        if (nowPlayingKey != null) {
                            PlayerViewModel.TrackItem ti = new PlayerViewModel.TrackItem();
                            ti.trackId = nowPlayingKey.key;
                            ti.title = title;
                            ti.isLocal = hasArt;
                            int color = 0;
                            // A color is derived only when there is no art and the title is
                            // non-empty. streamType holds hex digits without the '#', so "FF0000"
                            // becomes "#FF0000" and parses to red. In every other case the rating
                            // is 0.
                            if (!hasArt && !title.isEmpty()) {
                                String streamType = nowPlayingKey.radio.streamType;
                                if (streamType != null && !streamType.isEmpty()) {
                                    color = Color.parseColor("#" + nowPlayingKey.radio.streamType);
                                }
                            }
                            ti.rating = color;
                            newCurrentTrack = ti;
                        }
                        PlayerViewModel.TrackItem newNextTrack = null;
                        if (nextKey != null) {
                            PlayerViewModel.TrackItem ti = new PlayerViewModel.TrackItem();
                            ti.trackId = nextKey.key;
                            ti.title = nextKey.radio.description;
                            String streamType = nextKey.radio.streamType;
                            ti.rating = (streamType == null || streamType.isEmpty()) ? 0 : Color.parseColor("#" + nextKey.radio.streamType);
                            ti.isLocal = false;
                            newNextTrack = ti;
                        }
                        PlayerViewModel.TrackItem newPrevTrack = null;
                        if (previousKey != null) {
                            PlayerViewModel.TrackItem ti = new PlayerViewModel.TrackItem();
                            ti.trackId = previousKey.key;
                            ti.title = previousKey.radio.description;
                            String streamType = previousKey.radio.streamType;
                            ti.rating = (streamType == null || streamType.isEmpty()) ? 0 : Color.parseColor("#" + previousKey.radio.streamType);
                            ti.isLocal = false;
                            newPrevTrack = ti;
                        }
                        if (nowPlayingKey != null) {
                            // The loading flag is raised to true only when it is currently false.
                            // A null value is left alone.
                            Boolean isLoading = vm.isLoading.getValue();
                            if (isLoading != null && vm.isLoading.getValue() == Boolean.FALSE) {
                                vm.isLoading.postValue(Boolean.TRUE);
                            }
                        }
                        // postValue delivers on the main thread later, so every getValue
                        // comparison in this case sees the values from before this run.
                        // currentTitle is posted when it is unset or when the media id differs. A
                        // null media id never overwrites a title that is already set.
                        if (vm.currentTitle.getValue() == null || (vm.currentTitle.getValue() != null && mediaId != null && !vm.currentTitle.getValue().equals(mediaId))) {
                            vm.currentTitle.postValue(mediaId);
                        }
                        if (vm.artistName.getValue() == null || !vm.artistName.getValue().equalsIgnoreCase(subtitle)) {
                            vm.artistName.postValue(subtitle);
                        }
                        if (vm.albumName.getValue() == null || !vm.albumName.getValue().equalsIgnoreCase(artist)) {
                            vm.albumName.postValue(artist);
                        }
                        if (vm.duration.getValue() == null || !vm.duration.getValue().equals(duration)) {
                            vm.duration.postValue(duration);
                        }
                        if (vm.genre.getValue() == null || !vm.genre.getValue().equals(descriptionText)) {
                            vm.genre.postValue(descriptionText);
                        }
                        if (vm.imageUrl.getValue() == null || !vm.imageUrl.getValue().equals(imageUrl)) {
                            vm.imageUrl.postValue(imageUrl);
                        }
                        PlayerViewModel.TrackQueue oldQueue = vm.queue.getValue();
                        // The queue is rebuilt when any slot changes presence or track id, or when
                        // the current slot changes its local flag or its title (ignoring case).
                        // Each presence check comes before the matching id comparison, so the new
                        // track is never dereferenced while null if the old slot was set.
                        boolean queueChanged = oldQueue == null || (oldQueue.next == null && newNextTrack != null) || ((oldQueue.next != null && newNextTrack == null) || (oldQueue.next != null && oldQueue.next.trackId != newNextTrack.trackId) || (oldQueue.previous == null && newPrevTrack != null) || ((oldQueue.previous != null && newPrevTrack == null) || (oldQueue.previous != null && oldQueue.previous.trackId != newPrevTrack.trackId) || (oldQueue.current == null && newCurrentTrack != null) || ((oldQueue.current != null && newCurrentTrack == null) || (oldQueue.current != null && oldQueue.current.trackId != newCurrentTrack.trackId) || (oldQueue.current != null && oldQueue.current.isLocal != newCurrentTrack.isLocal) || (oldQueue.current != null && !oldQueue.current.title.equalsIgnoreCase(newCurrentTrack.title)))));
                        if (queueChanged) {
                            PlayerViewModel.TrackQueue newQueue = new PlayerViewModel.TrackQueue();
                            newQueue.previous = newPrevTrack;
                            newQueue.current = newCurrentTrack;
                            newQueue.next = newNextTrack;
                            vm.queue.postValue(newQueue);
                        }
                        // With a key present, isConnected and isFavorite are opposites: a record
                        // key sets isFavorite, and any other key sets isConnected. With no key,
                        // both are false.
                        boolean isConnected = nowPlayingKey != null && !nowPlayingKey.isRecordKey();
                        if (vm.isConnected.getValue() == null || vm.isConnected.getValue().booleanValue() != isConnected) {
                            vm.isConnected.postValue(isConnected);
                        }
                        boolean isFavorite = nowPlayingKey != null && nowPlayingKey.isRecordKey();
                        if (vm.isFavorite.getValue() == null || vm.isFavorite.getValue().booleanValue() != isFavorite) {
                            vm.isFavorite.postValue(isFavorite);
                        }
                        // hasPrevious is true when either neighbour exists, not only the previous
                        // one.
                        boolean hasPrevious = nowPlayingKey != null && (previousKey != null || nextKey != null);
                        if (vm.hasPrevious.getValue() == null || vm.hasPrevious.getValue().booleanValue() != hasPrevious) {
                            vm.hasPrevious.postValue(hasPrevious);
                        }
                        // repeatOne follows the image URL alone: it is true only when the URL is
                        // non-empty and URLUtil accepts it as valid.
                        boolean repeatOne = !imageUrl.isEmpty() && URLUtil.isValidUrl(imageUrl);
                        if (vm.isRepeatOne.getValue() == null || vm.isRepeatOne.getValue().booleanValue() != repeatOne) {
                            vm.isRepeatOne.postValue(repeatOne);
                        }
                        boolean shuffle = !descriptionText.isEmpty();
                        if (vm.isShuffle.getValue() == null || vm.isShuffle.getValue().booleanValue() != shuffle) {
                            vm.isShuffle.postValue(shuffle);
                        }
                        // casting needs a record key with a positive duration. When the value
                        // changes, a StateUpdateTask carrying the new value is also queued on the
                        // background executor.
                        boolean casting = nowPlayingKey != null && nowPlayingKey.isRecordKey() && duration > 0L;
                        if (vm.isCasting.getValue() == null || vm.isCasting.getValue().booleanValue() != casting) {
                            vm.isCasting.postValue(casting);
                            StateUpdateTask stateTask = new StateUpdateTask(vm, casting, 0);
                            AppExecutors.getInstance().postBackground(stateTask);
                        }
                        boolean premium;
                        // premium comes from the radio's favourite flag for a radio key and from
                        // the record's favourite flag for a record key. It is false with no key,
                        // with a missing record, or with a null flag.
                        if (nowPlayingKey == null) {
                            premium = false;
                        } else if (nowPlayingKey.isRadioKey()) {
                            Boolean isFav = nowPlayingKey.radio.isFavorite;
                            premium = isFav != null && isFav == Boolean.TRUE;
                        } else {
                            Record record;
                            premium = nowPlayingKey.isRecordKey() && (record = nowPlayingKey.record) != null && record.favourite != null && record.favourite == Boolean.TRUE;
                        }
                        if (vm.isPremium.getValue() == null || vm.isPremium.getValue().booleanValue() != premium) {
                            vm.isPremium.postValue(premium);
                        }
                        // nowPlaying is replaced only by a non-null key that differs from the
                        // stored one, so a null key never clears it.
                        if ((vm.nowPlaying.getValue() == null && nowPlayingKey != null) || (vm.nowPlaying.getValue() != null && nowPlayingKey != null && vm.nowPlaying.getValue().key != nowPlayingKey.key)) {
                            vm.nowPlaying.postValue(nowPlayingKey);
                        }
                        // nextSong is filled from previousKey under the same rule: the key must be
                        // non-null and changed.
                        if ((vm.nextSong.getValue() == null && previousKey != null) || (vm.nextSong.getValue() != null && previousKey != null && vm.nextSong.getValue().key != previousKey.key)) {
                            vm.nextSong.postValue(previousKey);
                        }
                        // previousSong receives nextKey.
                        if ((vm.previousSong.getValue() == null && nextKey != null) || (vm.previousSong.getValue() != null && nextKey != null && vm.previousSong.getValue().key != nextKey.key)) {
                            vm.previousSong.postValue(nextKey);
                        }
                        // initialized acts as a one-shot flag. The first metadata after it is set
                        // posts an Event carrying the show-big-player-on-media-change preference,
                        // and the flag is then cleared so that later updates don't post it again.
                        if (vm.initialized) {
                            vm.initialized = false;
                            vm.pendingError.postValue(new Event<>(PreferencesManager.getInstance(vm.getContext().getApplicationContext()).getShowBigPlayerViewOnMediaChange()));
                        }
                        // The track title update runs last, after every post in this case has been
                        // queued.
                        vm.updateTrackTitle(metadata);
                    }
                    return;
                }

                case 2: {
                    PlayerViewModel vm = (PlayerViewModel) this.receiver;
                    // The navigation data is kept in the timerState LiveData.
                    MutableLiveData<NavigationStore.NavigationData> navigationLiveData = vm.timerState;
                    Object currentNav = navigationLiveData.getValue();
                    NavigationStore.NavigationData data = (NavigationStore.NavigationData) this.argument;
                    // The comparison is by identity. The same instance is not saved or posted
                    // again, but a distinct, equal object is both saved to the NavigationStore and
                    // posted.
                    if (currentNav == null || navigationLiveData.getValue() != data) {
                        NavigationStore.getInstance(vm.getContext()).saveNavigation(data);
                        navigationLiveData.postValue(data);
                    }
                    return;
                }

                case 3: {
                    Runnable runnable = (Runnable) this.receiver;
                    // The CompletionSource to signal is read from the argument's this$0 field.
                    CompletionSource source = ((ErrorHandler) this.argument).this$0;
                    // A normal return completes the source with null, and any Exception fails it
                    // with that exception. Throwables that are not Exceptions leave the source
                    // unsigned and propagate out of run().
                    try {
                        runnable.run();
                        source.complete(null);
                    } catch (Exception e) {
                        source.fail(e);
                    }
                    return;
                }

                case 4: {
                    AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.receiver;
                    DecoderCounters counters = (DecoderCounters) this.argument;
                    // The dispatcher brings the counters up to date and reports the audio renderer
                    // as disabled to its listener.
                    dispatcher.disabled(counters);
                    return;
                }

                case 5: {
                    RadioPlaybackViewModel.NavigationKey navigationKey = (RadioPlaybackViewModel.NavigationKey) this.argument;
                    ((RadioPlaybackViewModel) this.receiver).setNavigation(navigationKey);
                    return;
                }

                default: {
                    // Handles a command Intent delivered to the player service. It picks an action
                    // task from the intent's action, optionally refreshes the notification,
                    // creates the player if none exists, and then runs the task. A null intent or
                    // a null action becomes "", which matches no branch, so only the player setup
                    // runs.
                    boolean serviceRunning = RadioPlayerService.serviceRunning;
                    RadioPlayerService updater = (RadioPlayerService) this.receiver;
                    updater.getClass();
                    Intent intent = (Intent) this.argument;
                    // The flag comes from the startForeground extra and defaults to false. A
                    // MEDIA_BUTTON intent forces it to true further down.
                    boolean startForeground = intent != null && intent.getBooleanExtra("startForeground", false);
                    String action = (intent == null || intent.getAction() == null) ? "" : intent.getAction();
                    Runnable action2 = null;
                    Runnable runnable2 = null;
                    // Every action leaves initPlayer true except close, so a close command never
                    // creates a player.
                    boolean initPlayer = true;
                    // Actions are matched ignoring case, and an unmatched action leaves runnable2
                    // null.
                    if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.play")) {
                        runnable2 = new ServiceActionTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.pause")) {
                        runnable2 = new ServiceRecordingTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.stop")) {
                        runnable2 = new PlayerShutdownTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.next")) {
                        runnable2 = new ServiceActionTask(updater, 1);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.prev")) {
                        runnable2 = new MediaSessionUpdateTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.shuffle")) {
                        runnable2 = new ServiceCleanupTask(updater, 1);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.recording.start")) {
                        runnable2 = new ActionRunnable(7, updater);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.recording.stop")) {
                        runnable2 = new ServiceToggleTask(updater, 1);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.close")) {
                        runnable2 = new ServiceStopTask(updater, 1);
                        initPlayer = false;
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.playAlarm")) {
                        // intent is non-null here, because a null intent gives an empty action
                        // that cannot match. A missing extra gives id -1. The cached alarm is
                        // reused only when its id equals the requested one, and otherwise it is
                        // reloaded from AlarmQueries.
                        Long alarmId = intent.getLongExtra("alarmId", -1L);
                        if (updater.volumeSettings == null || !updater.volumeSettings.id.equals(alarmId)) {
                            updater.volumeSettings = AlarmQueries.getAlarmById(updater.getApplication(), alarmId);
                        }
                        Alarm volumeSettings = updater.volumeSettings;
                        // When no alarm is found, nothing alarm-specific is queued, but the player
                        // setup below still runs.
                        if (volumeSettings != null) {
                            int callState = 0;
                            try {
                                // The telephony manager is fetched once and then kept on the
                                // service for later alarms.
                                if (updater.telephonyManager == null) {
                                    updater.telephonyManager = (TelephonyManager) updater.getSystemService("phone");
                                }
                                callState = updater.telephonyManager.getCallState();
                            } catch (Exception e) {
                                // call state unavailable: treated as idle
                            }
                            // Call state 0 is TelephonyManager.CALL_STATE_IDLE. When idle, the
                            // alarm plays through the notification and RecordingScheduleTask.
                            // During a call, a UiActionRunnable of type 8 is queued with the alarm
                            // instead.
                            if (callState == 0) {
                                // When online, the current notification is hidden and replaced by
                                // an AlarmNotifier for this alarm. When offline, the existing
                                // notification manager is kept, and a NotificationController is
                                // created only if there is none.
                                if (RequestClient.isOnline(updater.getApplicationContext())) {
                                    updater.hideNotification();
                                    updater.notificationManager = new AlarmNotifier(updater, volumeSettings);
                                }
                                if (updater.notificationManager == null) {
                                    try {
                                        updater.notificationManager = new NotificationController(updater);
                                    } catch (Exception e) {
                                        // This throw sits outside the try block below, so it
                                        // leaves run() instead of being reported through
                                        // ErrorReporter.
                                        throw new IllegalStateException("Could not create a MediaNotificationManager", e);
                                    }
                                }
                                updater.notificationManager.start();
                                runnable2 = new RecordingScheduleTask(updater, alarmId);
                                // action2 is a fallback that runs only if the try block below
                                // throws, and only this idle-alarm path sets it.
                                action2 = new ServiceCleanupTask(updater, 0);
                            } else {
                                runnable2 = new UiActionRunnable(updater, 8, volumeSettings);
                            }
                        }
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.dismissAlarm")) {
                        runnable2 = new ServiceToggleTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.stopAlarmContinuePlaying")) {
                        runnable2 = new ServiceStopTask(updater, 0);
                    } else if (action.equalsIgnoreCase("idu.com.radio.radyoturk.service.radioplayerservice.action.snoozeAlarm")) {
                        // A missing snooze extra gives a duration of 0.
                        int snoozeDuration = intent.getIntExtra("alarmSnoozeDuration", 0);
                        runnable2 = new ServiceMetadataTask(updater, snoozeDuration);
                    } else if (action.equalsIgnoreCase("android.intent.action.MEDIA_BUTTON")) {
                        runnable2 = new CallbackRunnable(updater, 6, intent);
                        startForeground = true;
                    }
                    Runnable runnable3 = runnable2;
                    try {
                        // Debug keys describing this command go to the crash reporter's background
                        // executor, and only when tracking consent is given. Any exception while
                        // building or submitting them is swallowed, so reporting cannot stop the
                        // command.
                        HashMap<String, String> debugParams = new HashMap<>();
                        debugParams.put("intent", intent != null ? intent.toString() : "null");
                        debugParams.put("startForeground", Boolean.toString(startForeground));
                        debugParams.put("mPlayer is null", Boolean.toString(updater.player == null));
                        if (ErrorReporter.isTrackingConsentGiven(updater.getApplication())) {
                            CrashCore crashlytics = CrashReporter.getInstance().core;
                            crashlytics.backgroundWorker.executor.submit(new SetKeysTask(crashlytics, 2, debugParams));
                        }
                    } catch (Exception ignored) {
                    }
                    // The order is notification refresh, then player creation, then the action
                    // task, so that the task finds a player. Any Exception here, including the
                    // IllegalStateException thrown below, is reported through ErrorReporter, and
                    // then the alarm fallback runs if one was set.
                    try {
                        if (startForeground) {
                            if (updater.notificationManager == null) {
                                try {
                                    updater.notificationManager = new NotificationController(updater);
                                } catch (Exception e) {
                                    throw new IllegalStateException("Could not create a MediaNotificationManager", e);
                                }
                            }
                            updater.notificationManager.refresh();
                        }
                        // The player is set up only when the action allows it and none exists. A
                        // wake lock is taken first, and a failure to take it is ignored. Then the
                        // player is created, the application state is created on first use and
                        // pointed back at this service, the UI helper is initialised, and a
                        // NextRecordingTask with 0 is queued.
                        if (initPlayer && updater.player == null) {
                            try {
                                WakeLockHolder.acquire(updater.getApplicationContext());
                            } catch (Exception e) {
                            }
                            updater.initPlayer();
                            MainApplication app = (MainApplication) updater.getApplication();
                            if (app.appConfig == null) {
                                app.appConfig = new DefaultAppState();
                            }
                            app.appConfig.callback = new ServiceHolder(updater);
                            updater.getPlayerUiHelper().initialize();
                            AppExecutors.getInstance().execute(new NextRecordingTask(updater, 0L));
                        }
                        if (runnable3 != null) {
                            runnable3.run();
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportException(updater.getApplication(), e);
                        if (action2 != null) {
                            action2.run();
                        }
                    }
                }
            }
        }
    }
