/*
 * Keeps the radio player service's notification on id 111 in step with its media session and with
 * the service's foreground state. The constructor checks the device, sets up the notification
 * channel and the action intents, and creates one shared builder. start() connects to the session
 * and hands the current metadata and playback state to a background task. Once markStarted() has
 * run, session callbacks push further updates, and stop() undoes all of this. The builder, the
 * playing flag and the foregroundStarted flag are shared by these paths, and the builder is also
 * the lock in start() and stop(); the player notification is posted through postNotification,
 * which also enters or leaves the foreground.
 */
package app.media.metadata;

import app.dispatch.PlayerTask;

import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.alarm.AlarmDialogHelper;
import app.ads.ErrorReporter;
import app.battery.BatteryUtils;
import app.util2.AppExecutors;
import app.util2.NotificationFlags;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.service.RadioNotificationActionReceiver;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import java.util.Locale;

public final class NotificationController implements NotificationManager2 {
    /**
     * The owning service; intents, strings, the session token and foreground calls all go through
     * it.
     */
    public final RadioPlayerService service;
    /**
     * The one builder the player notification is built from; start() and stop() also lock on it,
     * so whatever one path sets on it is what the next build shows.
     */
    public final NotificationCompat.Builder notificationBuilder;
    /** The same builder, under the name the notification update task uses. */
    public final NotificationCompat.Builder builder;
    /** The service, as the context of the notification update task. */
    public final RadioPlayerService context;
    /** Whether the media style is used: the same as showActions. */
    public final boolean useMediaStyle;
    /** State, metadata timestamp and time of the last notification update. */
    public int lastState = 0;
    public long lastTimestamp = 0L;
    public long lastUpdateTime = 0L;
    /**
     * True when the application is not a MainApplication; refresh() then shows the loading text
     * with a dismissible notification.
     */
    public final boolean notMainApp;
    /**
     * False only on API 21, 22, 26 or 27 when the manufacturer name contains HUAWEI; stop() then
     * leaves out the media style.
     */
    public final boolean showActions;
    /**
     * Null when the application is not a MainApplication.
     */
    public final Bitmap defaultArt;
    public final PendingIntent pauseIntent;
    public final PendingIntent playIntent;
    public final PendingIntent prevIntent;
    public final PendingIntent nextIntent;
    public final PendingIntent stopIntent;
    public final PendingIntent closeIntent;
    public final NotificationManager notificationManager;
    public final RadioNotificationActionReceiver actionReceiver;
    /**
     * Flags for every PendingIntent built here, made by NotificationFlags from a fixed base value.
     */
    public final int pendingFlags;
    /**
     * True from markStarted() until stop(); while it is set, session callbacks post updates and
     * start() does nothing.
     */
    public boolean playing = false;
    /**
     * Set after startForeground succeeds and cleared when the foreground is left, so
     * postNotification does not start the foreground twice unless it is reloading.
     */
    public boolean foregroundStarted = false;
    /**
     * Token of the session the controller is attached to; updateSession compares the service's
     * current token against it.
     */
    public MediaSessionCompat.Token sessionToken;
    /**
     * Null until the service has a session token; updateSession creates it.
     */
    public MediaControllerCompat mediaController;
    public final NotificationController.ControllerCallback controllerCallback = new NotificationController.ControllerCallback();
    public String lastMediaId = "";
    public long lastPosition = 0L;
    public int ticks = 0;
    public long startTime = 0L;

    public NotificationController(RadioPlayerService service) {
        this.service = service;
        this.context = service;
        this.notMainApp = !(service.getApplication() instanceof MainApplication);
        this.defaultArt = service.getApplication() instanceof MainApplication ? ((MainApplication)service.getApplication()).getIcon() : null;
        boolean showActions;
        // Actions are turned off only on API 21, 22, 26 and 27 for manufacturers whose upper-cased
        // name contains HUAWEI; for example, API 27 on such a device gives false, and API 28 on
        // the same device gives true.
        if (Build.VERSION.SDK_INT != 22 && Build.VERSION.SDK_INT != 21 && Build.VERSION.SDK_INT != 26) {
            if (Build.VERSION.SDK_INT != 27) {
                showActions = true;
            } else {
                String manufacturer;
                try {
                    // An English locale keeps the upper-casing independent of the device language;
                    // if it throws, the raw name is searched instead.
                    manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
                } catch (Exception e) {
                    manufacturer = Build.MANUFACTURER;
                }

                showActions = !manufacturer.contains("HUAWEI");
            }
        } else {
            showActions = !Build.MANUFACTURER.toUpperCase(Locale.ENGLISH).contains("HUAWEI");
        }

        this.showActions = showActions;
        this.useMediaStyle = showActions;
        this.notificationManager = (NotificationManager) service.getSystemService("notification");
        // Clears whatever this app still shows before the controller starts posting its own
        // notifications.
        this.notificationManager.cancelAll();
        this.pendingFlags = NotificationFlags.withImmutableFlag(134217728);
        this.actionReceiver = new RadioNotificationActionReceiver();
        // Each button gets its own PendingIntent keyed by an action string; buildActions chooses
        // between pause and stop.
        this.playIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.play");
        this.pauseIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.pause");
        this.stopIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.stop");
        this.prevIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.prev");
        this.nextIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.next");
        this.closeIntent = RadioNotificationActionReceiver.createActionPendingIntent(this.service, "idu.com.radio.radyoturk.service.radioplayerservice.action.close");
        // Notification channels exist only from API 26, so nothing is set up below that.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // The MUSIC channel is removed if it exists; any failure here is swallowed so
                // construction continues.
                if (this.notificationManager.getNotificationChannel("idu.com.radio.radyoturk.MUSIC_CHANNEL_ID") != null) {
                    this.notificationManager.deleteNotificationChannel("idu.com.radio.radyoturk.MUSIC_CHANNEL_ID");
                }
            } catch (Exception e) {
            }

            // The RADYO channel is created only when missing, so an existing channel keeps the
            // settings it already has.
            if (this.notificationManager.getNotificationChannel("idu.com.radio.radyoturk.RADYO_CHANNEL_ID") == null) {
                CharSequence name = this.service.getString(R.string.notification_channel_name);
                int importance = 3;
                NotificationChannel mChannel = new NotificationChannel("idu.com.radio.radyoturk.RADYO_CHANNEL_ID", name, importance);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{0L});
                mChannel.enableLights(false);
                // With no sound and no lights, repeated updates on this channel stay silent.
                mChannel.setSound(null, null);
                mChannel.setLockscreenVisibility(1);
                mChannel.setShowBadge(true);
                mChannel.setDescription(this.service.getString(R.string.notification_channel_desc));
                this.notificationManager.createNotificationChannel(mChannel);
            }
        }

        // Stays 0 when the package lookup fails, and setColor then receives 0.
        int notCol = 0;

        try {
            String pkg = this.service.getPackageName();
            Context ctx = this.service.createPackageContext(pkg, 0);
            // The colour is read from the application theme applied to a fresh package context,
            // not from the service; a missing attribute yields the fallback value.
            ctx.setTheme(this.service.getPackageManager().getApplicationInfo(pkg, 0).theme);
            TypedArray a = ctx.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimaryDark});
            notCol = a.getColor(0, -12303292);
            // The TypedArray goes back to the framework here and must not be read after this.
            a.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created once and reused for every later notification, so any field set on it stays until
        // it is overwritten.
        this.notificationBuilder = new NotificationCompat.Builder(this.service, "idu.com.radio.radyoturk.RADYO_CHANNEL_ID");
        this.builder = this.notificationBuilder;
        // Swiping the notification away fires the close action.
        this.notificationBuilder.setDeleteIntent(this.closeIntent);
        this.notificationBuilder.setColor(notCol);
        this.notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        this.notificationBuilder.setVisibility(1);
        // Repeated notify calls on id 111 alert only the first time.
        this.notificationBuilder.setOnlyAlertOnce(true);
        this.notificationBuilder.setForegroundServiceBehavior(1);
        // Tapping the notification opens SplashActivity with the AUTOCHOOSERADIO extra and the
        // main action.
        Intent intent = new Intent(this.service.getApplicationContext(), SplashActivity.class);
        intent.putExtra("AUTOCHOOSERADIO", true);
        intent.setAction("idu.com.radio.radyoturk.service.radioplayerservice.action.main");
        intent.setFlags(536870912);
        PendingIntent pi = PendingIntent.getActivity(service.getApplicationContext(), 0, intent, this.pendingFlags);
        this.notificationBuilder.setContentIntent(pi);
        if (Build.VERSION.SDK_INT >= 24) {
            this.notificationBuilder.setPriority(3);
        }

    }

    @Override
    public final void start() {
        // The builder lock keeps this check-and-post from overlapping stop()'s rebuild of the
        // builder, which takes the same lock.
        synchronized(this.notificationBuilder) {
            // A second start() before stop() is ignored.
            if (!this.playing) {
                // The controller is looked up lazily; if the service has no session token yet, it
                // stays null and nothing is posted.
                if (this.mediaController == null) {
                    this.updateSession();
                }

                if (this.mediaController != null) {
                    AlarmDialogHelper dialogHelper = new AlarmDialogHelper(7, this);
                    // The current metadata and state go to a background task together with an
                    // AlarmDialogHelper built with this controller; no notification is built on
                    // this thread.
                    this.postMetadataUpdate(this.mediaController.getMetadata(), this.mediaController.getPlaybackState(), dialogHelper);
                }
            }

        }
    }

    @Override
    public final void stop() {
        // Only a started controller tears down the callback, the receiver and the foreground;
        // otherwise the notification is just cancelled.
        if (this.playing) {
            this.playing = false;
            if (this.mediaController != null) {
                this.mediaController.unregisterCallback(this.controllerCallback);
            }

            try {
                // Below API 29 a final paused notification is built first; buildActions with only
                // the play action returns [0], so the compact view shows that one button.
                if (this.notificationBuilder != null && Build.VERSION.SDK_INT < 29) {
                    synchronized(this.notificationBuilder) {
                        int[] actionNumbers = this.buildActions(this.notificationBuilder, true, false, false, false);
                        if (this.showActions) {
                            MediaStyle mediaStyle = new MediaStyle();
                            mediaStyle.setMediaSession(this.sessionToken);
                            mediaStyle.setShowActionsInCompactView(actionNumbers);
                            this.notificationBuilder.setStyle(mediaStyle);
                        }

                        this.notificationBuilder.setContentText(this.service.getString(R.string.youtube_auto_play_subtitle_off));
                        Notification notification = this.notificationBuilder.build();
                        // Posted outside the foreground, which calls stopForeground(false); the
                        // cancel that follows removes it.
                        this.postNotification(notification, false, false);
                    }
                }

                // An IllegalArgumentException from posting or cancelling is ignored so the rest of
                // the teardown still runs.
                this.notificationManager.cancel(111);
            } catch (IllegalArgumentException e) {
            }

            try {
                // Unregistering throws IllegalArgumentException when the receiver is not
                // registered, and that case is ignored.
                this.service.unregisterReceiver(this.actionReceiver);
            } catch (IllegalArgumentException e) {
            }

            // Leaving the foreground with true also removes the notification, and the flag is
            // cleared to match.
            this.service.stopForeground(true);
            this.foregroundStarted = false;
        } else {
            try {
                // Every exception here is swallowed, so stopping an unstarted controller does not
                // throw.
                this.notificationManager.cancel(111);
                if (this.foregroundStarted) {
                    this.service.stopForeground(true);
                    this.foregroundStarted = false;
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public final void refresh() {
        Notification notification;
        // While started, the builder already holds the current content, so it is rebuilt as it is.
        if (this.playing) {
            notification = this.notificationBuilder.build();
        } else {
            notification = null;
        }

        if (notification == null) {
            // When not started, a MainApplication shows the idle text with an ongoing
            // notification; any other application shows the loading text with a dismissible one.
            int text = !this.notMainApp ? R.string.notification_idle_text : R.string.loading;
            this.notificationBuilder.setContentTitle(this.service.getString(R.string.app_name));
            this.notificationBuilder.setContentText(this.service.getString(text));
            this.notificationBuilder.setOngoing(!this.notMainApp);
            notification = this.notificationBuilder.build();
        }

        // Always posts in the foreground with reload set, so startForeground runs again even when
        // the service is already in the foreground.
        this.postNotification(notification, true, true);
    }

    /**
     * Clears the builder's actions and adds up to three: previous, then play or pause, then next.
     * It returns the indices 0 to n-1 of the added actions for the compact view; with a null
     * builder only the indices are computed. For example, prev and next true with showPlay false
     * give previous, pause and next, and return [0, 1, 2].
     */
    public final int[] buildActions(NotificationCompat.Builder builder, boolean showPlay, boolean canPause, boolean prev, boolean next) {
        int count = 0;
        if (builder != null) {
            builder.clearActions();
        }

        if (prev) {
            if (builder != null) {
                builder.addAction(R.drawable.ic_skip_prev, this.service.getString(R.string.previous), this.prevIntent);
            }

            ++count;
        }

        String label;
        int icon;
        PendingIntent intent;
        if (showPlay) {
            label = this.service.getString(R.string.play);
            icon = R.drawable.ic_play;
            intent = this.playIntent;
        } else {
            label = this.service.getString(R.string.pause);
            // The pause button keeps the pause icon but fires stop when pausing is not possible.
            intent = canPause ? this.pauseIntent : this.stopIntent;
            icon = R.drawable.ic_pause;
        }

        if (builder != null) {
            builder.addAction(new NotificationCompat.Action(icon, label, intent));
        }

        // The play or pause slot is always counted, so the result has at least one entry.
        ++count;
        if (next) {
            if (builder != null) {
                builder.addAction(R.drawable.ic_skip_next, this.service.getString(R.string.next), this.nextIntent);
            }

            ++count;
        }

        int[] actionNumbers = new int[count];

        for(int i = 0; i < count; ++i) {
            actionNumbers[i] = i;
        }

        return actionNumbers;
    }

    /**
     * Builds nothing itself: a PlayerTask in mode 2 carries this controller, the metadata, the
     * state and the optional alarm helper to the background executor.
     */
    public final void postMetadataUpdate(MediaMetadataCompat metadata, PlaybackStateCompat playbackState, AlarmDialogHelper alarmHelper) {
        AppExecutors.getInstance().postBackground(new PlayerTask(this, metadata, playbackState, alarmHelper, 2));
    }

    /**
     * Same as buildActions under another name.
     */
    public final int[] addActions(NotificationCompat.Builder builder, boolean showPlay, boolean canPause, boolean prev, boolean next) {
        return buildActions(builder, showPlay, canPause, prev, next);
    }

    /**
     * Same as postNotification under another name.
     */
    public final void showNotification(Notification notification, boolean showForeground, boolean isReloading) {
        postNotification(notification, showForeground, isReloading);
    }

    /**
     * Posts the notification again from the current builder, in the foreground.
     */
    public final void recreateNotification() {
        refresh();
        // The rebuilt notification is a started one: session changes update it from now on, and the
        // session's current metadata and state are applied to it (a negative lastTimestamp lets
        // that update through).
        markStarted();
        this.lastTimestamp = -1L;
        // Requires a controller, since mediaController is dereferenced here without a null check.
        postMetadataUpdate(this.mediaController.getMetadata(), this.mediaController.getPlaybackState(), null);
    }

    /**
     * Runs after the first notification of a start is posted: from then on session changes update
     * it.
     */
    public final void markStarted() {
        this.playing = true;
        if (this.mediaController != null) {
            this.mediaController.registerCallback(this.controllerCallback);
        }
    }

    /**
     * Posts on id 111 and, when asked, moves the service into the foreground with the same
     * notification; when not asked, it leaves the foreground but keeps the notification shown.
     */
    public final void postNotification(Notification notification, boolean showForeground, boolean isReloading) {
        this.notificationManager.notify(111, notification);
        if (showForeground) {
            // The foreground is started only on the first call or when reloading; a later call
            // with reload false just updates the notification.
            if (!this.foregroundStarted || isReloading) {
                final Intent startIntent = new Intent(this.service.getApplicationContext(), RadioPlayerService.class);

                try {
                    // The service is started as a foreground service before startForeground is
                    // called with the notification.
                    ContextCompat.startForegroundService(this.service.getApplicationContext(), startIntent);
                    if (Build.VERSION.SDK_INT >= 29) {
                        // From API 29 the media playback service type is passed along with the
                        // notification.
                        this.service.startForeground(111, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else {
                        this.service.startForeground(111, notification);
                    }

                    this.foregroundStarted = true;
                } catch (Exception e) {
                    // On API 31 and up a refused foreground start is handled here; any other
                    // exception is rethrown to the caller.
                    if (Build.VERSION.SDK_INT >= 31 && e instanceof ForegroundServiceStartNotAllowedException) {
                        final Application application = this.service.getApplication();
                        // If the app is neither standby-restricted nor under battery optimization,
                        // the refusal is only reported as an error.
                        if (!BatteryUtils.isAppStandbyRestricted(this.service.getApplicationContext()) && BatteryUtils.isIgnoringBatteryOptimizations(this.service.getApplicationContext())) {
                            ErrorReporter.report(application, e);
                        } else {
                            // ask the user to open the app settings when the service may not start in the foreground
                            Uri uri = Uri.fromParts("package", this.service.getPackageName(), null);
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setFlags(268435456);
                            intent.setData(uri);
                            PendingIntent pi = PendingIntent.getActivity(this.service.getApplicationContext(), 0, intent, this.pendingFlags);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service.getApplicationContext(), "idu.com.radio.radyoturk.RADYO_CHANNEL_ID");
                            builder.setSmallIcon(R.drawable.ic_notification);
                            builder.setVisibility(1);
                            builder.setContentIntent(pi);
                            builder.setContentTitle(this.service.getApplicationContext().getString(R.string.start_modified_foreground_title, new Object[]{this.service.getApplicationContext().getString(R.string.app_name)}));
                            builder.setContentText(this.service.getApplicationContext().getString(R.string.start_modified_foreground_subtitle, new Object[]{this.service.getApplicationContext().getString(R.string.app_name)}));
                            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                            CharSequence c = this.service.getApplicationContext().getString(R.string.start_modified_foreground_content, new Object[]{this.service.getApplicationContext().getString(R.string.app_name)});
                            bigTextStyle.bigText(c);
                            builder.setStyle(bigTextStyle);
                            // A separate id keeps this hint from replacing the player notification
                            // on 111.
                            this.notificationManager.notify(6145, builder.build());
                        }
                    } else {
                        throw e;
                    }
                }
            }
        } else {
            // Leaving the foreground with false keeps the notification on screen.
            this.service.stopForeground(false);
            this.foregroundStarted = false;
        }

    }

    /**
     * Re-reads the service's session token and swaps controllers only when the token changed,
     * either from null to a value or to one not equal to the stored token. The callback moves to
     * the new controller only while playing, so registration follows the playing flag.
     */
    public final void updateSession() {
        MediaBrowserServiceCompat browserService = this.service;
        MediaSessionCompat.Token newToken = browserService.getSessionToken();
        if (this.sessionToken == null && newToken != null || this.sessionToken != null && !this.sessionToken.equals(newToken)) {
            if (this.mediaController != null) {
                this.mediaController.unregisterCallback(this.controllerCallback);
            }

            this.sessionToken = newToken;
            // With a null token the stored token is cleared and no new controller is created.
            if (newToken != null) {
                this.mediaController = new MediaControllerCompat(browserService, newToken);
                if (this.playing) {
                    this.mediaController.registerCallback(this.controllerCallback);
                }
            }
        }

    }

    /**
     * While started, turns session changes into notification updates, and follows the service to a
     * new session when the current one is destroyed.
     */
    private final class ControllerCallback extends MediaControllerCompat.Callback {
        private ControllerCallback() {
        }

        @Override
        public final void onSessionDestroyed() {
            // A failure while re-reading the session is swallowed, and the notification keeps its
            // last content.
            try {
                NotificationController.this.updateSession();
            } catch (Exception e) {
                return;
            }

        }

        @Override
        public final void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (NotificationController.this.playing) {
                // Each change is paired with the controller's current other half, so the task
                // always gets both metadata and state.
                NotificationController.this.postMetadataUpdate(NotificationController.this.mediaController.getMetadata(), state, null);
            }

        }

        @Override
        public final void onMetadataChanged(MediaMetadataCompat metadata) {
            if (NotificationController.this.playing) {
                NotificationController.this.postMetadataUpdate(metadata, NotificationController.this.mediaController.getPlaybackState(), null);
            }

        }
    }
}
