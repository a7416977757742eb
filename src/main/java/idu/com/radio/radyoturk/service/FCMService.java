/*
 * Handles Firebase data messages by reading known keys from the data map into local values, then
 * acting on the TYPE key. Some types change stored preferences: PREFERENCE saves a base URL and
 * moves the last-sync time back, and NDU moves the last-sync time back when the version matches.
 * The other types pass their values to a show method. Each show method checks its own gates
 * (launch count, minutes since last play, app version, active radio) before building a
 * notification. The manager, channel and one shared builder are set up lazily in
 * initNotificationBuilder and kept in fields. Every notification is posted under id 555, so a new
 * one replaces the last, and any exception thrown while handling a message is swallowed.
 */
package idu.com.radio.radyoturk.service;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.InboxStyle;

import setup.ChannelSetup;

import viewmodel.AlarmStatusViewModel;

import app.radio.support.RadioUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.SplashActivity;
import idu.com.radio.radyoturk.model.RadioQueries;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import app.util2.LocaleHelper;
import app.util2.NotificationFlags;
import app.util2.SettingsStore;

import app.data.CompositeKey;
import app.data.Radio;

import compat.ChannelCompat;
import channels.ChannelFactory;
import helpers.ChannelConfigurator;

public class FCMService extends FirebaseMessagingService {
    /**
     * Looked up on the first initNotificationBuilder call and reused after that.
     */
    public NotificationManager notificationManager;
    /**
     * Built once and shared by every notification; both posting paths set the title, text, content
     * intent, style and large icon again before each notify.
     */
    public NotificationCompat.Builder notificationBuilder = null;

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before the service uses it, so resource lookups
        // such as getString go through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Drops the message when the application or its data usage manager is not available
            // yet.
            if (getApplication() == null || ((MainApplication) getApplication()).getDataUsageManager() == null)
                return;

            // The consent flag defaults to true, so messages are dropped only when the preference
            // is stored as false.
            if (!((MainApplication) getApplication()).getDataUsageManager().getPreferences().getBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", true)) {
                return;
            }

            // Messages with an empty data map do nothing.
            if (remoteMessage.getData().size() > 0) {
                String url1 = null;

                // The defaults stand for an absent key: an empty type matches no branch below, and
                // zero means no radio, no icon override and no threshold.
                String type = "";
                String message = "";
                String subMessage = "";
                String messageText1 = "";
                String messageText2 = "";
                String messageText3 = "";
                String messageText4 = "";
                String messageText5 = "";
                String messageText6 = "";
                String appUrl = "";
                String appVersion = "";
                int iconId = 0;
                int ratingCounter = 0;
                int appStartsCounter = 0;
                int minutes = 0;
                int days = 0;
                long radioId = 0;

                // Keys are matched case-insensitively and unknown keys are ignored. A numeric
                // value that does not parse throws NumberFormatException, which the outer catch
                // swallows, so the whole message is dropped.
                Iterator it = remoteMessage.getData().keySet().iterator();

                while (it.hasNext()){
                    String key = (String) it.next();

                    if (key.equalsIgnoreCase("BASE_URL")) {
                        url1 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("TYPE")) {
                        type = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("RADIOID")) {
                        radioId = Long.parseLong(remoteMessage.getData().getOrDefault(key, null));
                    }
                    else if (key.equalsIgnoreCase("MESSAGE")) {
                        message = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("SUBMESSAGE")) {
                        subMessage = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("DAYS")) {
                        days = Integer.parseInt(remoteMessage.getData().getOrDefault(key, null));
                    }
                    else if (key.equalsIgnoreCase("MINUTES")) {
                        minutes = Integer.parseInt(remoteMessage.getData().getOrDefault(key, null));
                    }
                    else if (key.equalsIgnoreCase("APPLINK")) {
                        appUrl = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("APPSTARTS")) {
                        appStartsCounter = Integer.parseInt(remoteMessage.getData().getOrDefault(key, null));
                    }
                    else if (key.equalsIgnoreCase("APPVERSION")) {
                        appVersion = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM1")) {
                        messageText1 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM2")) {
                        messageText2 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM3")) {
                        messageText3 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM4")) {
                        messageText4 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM5")) {
                        messageText5 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("LISTITEM6")) {
                        messageText6 = remoteMessage.getData().getOrDefault(key, null);
                    }
                    else if (key.equalsIgnoreCase("ICON")) {
                        iconId = Integer.parseInt(remoteMessage.getData().getOrDefault(key, null));
                    }
                    else if (key.equalsIgnoreCase("RATING_INTERVAL")) {
                        ratingCounter = Integer.parseInt(remoteMessage.getData().getOrDefault(key, null));
                    }
                }

                // The type is null only if the TYPE key was present with a null value.
                if (type != null) {
                    if (type.equalsIgnoreCase("PREFERENCE")) {
                        // The URL is written both to the singleton's field and to the stored
                        // preference, so the running process and later launches both see it.
                        if (url1 != null) {
                            PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplication());
                            preferencesManager.baseUrl = url1;
                            preferencesManager.putString("BaseUrl", url1);
                        }

                        // For example, DAYS=3 sets the last sync to the current time minus three
                        // days; zero or negative days leave it unchanged.
                        if (days > 0) {
                            final Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_MONTH, days * -1);
                            PreferencesManager.getInstance(getApplicationContext()).setLastSync(cal.getTimeInMillis());
                        }
                    } else if (type.equalsIgnoreCase("REMINDER")) {
                        showReminderNotification(message, subMessage, radioId, minutes, appStartsCounter, iconId);
                    } else if (type.equalsIgnoreCase("MESSAGE")) {
                        showRadioNotification(iconId, radioId, message, subMessage);
                    } else if (type.equalsIgnoreCase("APP")) {
                        showAppLinkNotification(appStartsCounter, iconId, message, subMessage, appUrl, appVersion);
                    } else if (type.equalsIgnoreCase("NDU")) {
                        //Just update the last datetime on which we updated the data
                        boolean versionAccepted = true;
                        try {
                            // An absent or empty APPVERSION applies to every build. Otherwise it
                            // must equal apk_version_info, ignoring case, and a failure reading
                            // that string drops the message.
                            if (appVersion != null && !appVersion.isEmpty() && !getString(R.string.apk_version_info).equalsIgnoreCase(appVersion)) {
                                versionAccepted = false;
                            }
                        } catch (Exception ex) {
                            return;
                        }
                        if (!versionAccepted) {
                            return;
                        }
                        final Calendar cal = Calendar.getInstance();
                        // Without a positive DAYS value, the last sync is set two days back.
                        if (days > 0) {
                            cal.add(Calendar.DAY_OF_MONTH, days * -1);
                        } else {
                            cal.add(Calendar.DAY_OF_MONTH, -2);
                        }
                        PreferencesManager.getInstance(getApplicationContext()).setLastSync(cal.getTimeInMillis());
                    } else if (type.equalsIgnoreCase("LIST")) {
                        // Items are kept in LISTITEM1..6 order whatever order the map returned its
                        // keys in; empty items are skipped.
                        ArrayList<String> lst = collectNonEmpty(messageText1, messageText2, messageText3, messageText4, messageText5, messageText6);
                        showListNotification(message, subMessage, lst, minutes, appStartsCounter, iconId);
                    } else if (type.equalsIgnoreCase("RATING")) {
                        ArrayList<String> lst = collectNonEmpty(messageText1, messageText2, messageText3, messageText4, messageText5, messageText6);
                        int currentRatingCounter = PreferencesManager.getInstance(getApplicationContext()).getRatingInterval();
                        // Shown only when RATING_INTERVAL equals the stored rating interval; an
                        // absent key gives 0, which matches only a stored 0.
                        if (ratingCounter == currentRatingCounter) {
                            showListNotification(message, subMessage, lst, minutes, appStartsCounter, iconId);
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Posts a big-text notification whose expanded body repeats the content text.
     */
    public final void showNotification(String title, String messageText, int iconId, PendingIntent intent) {
        initNotificationBuilder();

        notificationBuilder.setContentTitle(title)
                .setContentIntent(intent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentText(messageText)
                .setStyle(new BigTextStyle()
                        .bigText(messageText));

        notificationBuilder.setLargeIcon(loadNotificationIcon(iconId));
        // The fixed id 555 is shared with showListNotification, so a newer notification replaces
        // the one already shown.
        notificationManager.notify(555, notificationBuilder.build());
    }

    public final PendingIntent createSplashPendingIntent(long radioId) {
        // A key of 0 adds no auto-choose extras, so the splash screen opens normally.
        long key = CompositeKey.computeKey(radioId, 0);
        Intent sIntent = new Intent(FCMService.this, SplashActivity.class);
        if (key != 0) {
            sIntent.putExtra("AUTOCHOOSERADIO", true);
            sIntent.putExtra("AUTOCHOOSERADIOID", key);
        }
        sIntent.setAction("idu.com.radio.radyoturk.service.radioplayerservice.action.main");
        sIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent
        // (extras are not compared), so only the newest tap target stays valid.
        return PendingIntent.getActivity(FCMService.this, 0, sIntent, NotificationFlags.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));
    }

    /**
     * Can be called before each notification: the manager, channel and builder are each created
     * only when missing.
     */
    public final void initNotificationBuilder(){
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, and one is created only when ChannelCompat
        // reports none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ChannelCompat.getNotificationChannel(notificationManager) == null) {
                ChannelSetup.ensureInitialized();
                NotificationChannel nc = ChannelFactory.create(getString(R.string.notification_channel_name));
                ChannelConfigurator.applyDefaults(nc);
                nc.setVibrationPattern(new long[]{0});
                AlarmStatusViewModel.configureChannel(nc);
                ChannelFactory.configure(nc);
                nc.setDescription(getString(R.string.notification_channel_description));
                notificationManager.createNotificationChannel(nc);
            }
        }

        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this, "idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_FCM");
            notificationBuilder.setSmallIcon(R.drawable.play_image_not)
                    .setVisibility(1)
                    .setOnlyAlertOnce(true);

            Integer color = null;
            try {
                // If the theme colour cannot be resolved, the builder keeps its default colour.
                color = SettingsStore.resolveColorAttr(getApplicationContext(), R.attr.splashBackgroundColor);
            } catch (Exception ex) {}

            if (color != null) {
                notificationBuilder.setColor(color);
            }
        }
    }

    /**
     * Drops the message when the title is blank.
     */
    public final void showRadioNotification(int iconId, long radioId, String title, String messageText){
        if (title == null || title.trim().isEmpty()) {
            return;
        }

        Radio selectedRadio = null;

        // A positive id loads the radio, and an inactive radio counts as not found.
        if (radioId > 0) {
            selectedRadio = (Radio) RadioQueries.getRadioDao(getApplication()).load(radioId);
            if (selectedRadio != null) {
                if (!selectedRadio.isActive) {
                    selectedRadio = null;
                }
            }
        }

        if (selectedRadio != null) {
            String radioName = selectedRadio.name;

            if (title.contains("[RADIO]")) {
                // For example, "Listen to [RADIO]" with a radio named "Radio A" becomes "Listen to
                // Radio A".
                title = title.replace("[RADIO]", radioName);
            }

            radioName = selectedRadio.name;
            if (messageText.contains("[RADIO]")) {
                messageText = messageText.replace("[RADIO]", radioName);
            }
        }

        // Shown for an active radio that was found, or for radioId 0 as a general message; any
        // other id that finds no active radio drops the message.
        if (selectedRadio != null || radioId == 0) {
            showNotification(title, messageText, iconId, createSplashPendingIntent(radioId));
        }
    }

    /**
     * Requires a message and an app id, a launch count of at least minAppStartsCount, and a
     * matching version, in that order.
     */
    public final void showAppLinkNotification(int minAppStartsCount, int iconId, String message, String subMessage, String appUrl, String appVersion){
        if (message == null || message.trim().isEmpty() || appUrl == null || appUrl.trim().isEmpty()) {
            return;
        }

        final PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplicationContext());
        final int appStartsCounter = preferencesManager.getAppStartsCounter();
        if (appStartsCounter < minAppStartsCount) {
            return;
        }

        boolean versionAccepted = true;

        try {
            if (appVersion != null && !appVersion.isEmpty() && !getString(R.string.apk_version_info).equalsIgnoreCase(appVersion)) {
                versionAccepted = false;
            }
        } catch (Exception ex) {
            return;
        }

        if (!versionAccepted) {
            return;
        }

        // appUrl is used as the package id in a market URI, and the task flags start it in a fresh
        // task from the notification.
        final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appUrl));
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int immutableFlag = NotificationFlags.withImmutableFlag(0);
        PendingIntent intent = PendingIntent.getActivity(this, 0, myAppLinkToMarket, immutableFlag);

        showNotification(message, subMessage /*extra text*/, iconId, intent);
    }

    /**
     * The second argument is the notification body text; the caller passes SUBMESSAGE here.
     */
    public final void showReminderNotification(String message, String appUrl2, long radioId, int minMinutesCount, int minAppStartsCount, int iconId) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }

        final PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplicationContext());

        final int appStartsCounter = preferencesManager.getAppStartsCounter();
        if (appStartsCounter < minAppStartsCount) {
            return;
        }

        // For example, MINUTES=30 with the last play at 10:00 shows nothing until after 10:30,
        // because the current time must be strictly later.
        if (minMinutesCount > 0) {
            final long time = RadioQueries.getLastPlayedAt(getApplication());
            if (time <= 0) {
                return; // either program started for first time or failed to get last played radio
            }

            Calendar lastPlayedDateTime = Calendar.getInstance();
            lastPlayedDateTime.setTimeInMillis(time);
            lastPlayedDateTime.add(Calendar.MINUTE, minMinutesCount);

            Calendar currentDateTime = Calendar.getInstance();
            Date currentDate = currentDateTime.getTime();
            if (!currentDate.after(lastPlayedDateTime.getTime())) {
                return;
            }
        }

        Radio selectedRadio = null;

        if (radioId > 0) {
            selectedRadio = (Radio) RadioQueries.getRadioDao(getApplication()).load(radioId);
            if (selectedRadio != null) {
                if (!selectedRadio.isActive) {
                    selectedRadio = null;
                }
            }
        }

        // Falls back to favourites, or to recently played radios when there are no favourites. It
        // picks the active radio played last, and a null lastPlayedAt counts as 0. Among
        // equal times, the first active radio kept wins.
        if (selectedRadio == null) {
            ArrayList<Radio> favouriteRadios = RadioQueries.getFavouriteRadios(getApplication());

            if (favouriteRadios.size() == 0) {
                favouriteRadios = RadioQueries.getRecentlyPlayedRadios(getApplication());
            }

            if (favouriteRadios.size() > 0) {
                for (Radio r : favouriteRadios) {
                    if (selectedRadio == null || (selectedRadio.lastPlayedAt != null ? selectedRadio.lastPlayedAt : 0) < (r.lastPlayedAt != null ? r.lastPlayedAt : 0)) {
                        if (r.isActive) {
                            selectedRadio = r;
                        }
                    }
                }
            }
        }

        // Nothing is shown when no radio was found, even among the fallbacks. The tap intent uses
        // the chosen radio's id, so a fallback radio is the one auto-selected.
        if (selectedRadio != null) {
            String radioName = selectedRadio.name;

            if (message.contains("[RADIO]")) {
                message = message.replace("[RADIO]", radioName);
            }

            radioName = selectedRadio.name;
            if (appUrl2.contains("[RADIO]")) {
                appUrl2 = appUrl2.replace("[RADIO]", radioName);
            }

            showNotification(message, appUrl2, iconId, createSplashPendingIntent(selectedRadio.id));
        }
    }

    /**
     * Uses the same blank-message, launch-count and minutes-since-play gates as reminders, and
     * also needs at least one list line. The tap opens the splash screen with no radio chosen.
     */
    public final void showListNotification(String message, String submessage, ArrayList<String> messages, int minMinutesElapsed, int minAppStartsCount, int iconId) {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        if (messages.size() == 0) {
            return;
        }

        final PreferencesManager preferencesManager = PreferencesManager.getInstance(getApplicationContext());

        final int appStartsCounter = preferencesManager.getAppStartsCounter();
        if (appStartsCounter < minAppStartsCount) {
            return;
        }

        if (minMinutesElapsed > 0) {
            final long time = RadioQueries.getLastPlayedAt(getApplication());
            if (time <= 0) {
                return; // either program started for first time or failed to get last played radio
            }

            Calendar lastPlayedDateTime = Calendar.getInstance();
            lastPlayedDateTime.setTimeInMillis(time);
            lastPlayedDateTime.add(Calendar.MINUTE, minMinutesElapsed);

            Calendar currentDateTime = Calendar.getInstance();
            Date currentDate = currentDateTime.getTime();
            if (!currentDate.after(lastPlayedDateTime.getTime())) {
                return;
            }
        }

        PendingIntent intent = createSplashPendingIntent(0);
        initNotificationBuilder();

        InboxStyle inboxStyle = new InboxStyle();

        if (messages.size() > 0) {
            for (String line : messages) {
                // Null lines are skipped; lists from collectNonEmpty never contain them.
                if (line == null)
                    continue;

                inboxStyle.addLine(line);
            }
        }

        // submessage is the collapsed text, and the inbox lines show when the notification is
        // expanded.
        notificationBuilder.setContentTitle(message)
                .setContentIntent(intent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentText(submessage)
                .setStyle(inboxStyle);

        notificationBuilder.setLargeIcon(loadNotificationIcon(iconId));
        notificationManager.notify(555, notificationBuilder.build());
    }


    /**
     * Keeps the argument order and drops null and empty strings, but keeps whitespace-only ones.
     * For example, ("a", "", null, "b", "", "") gives [a, b].
     */
    public static ArrayList<String> collectNonEmpty(String item1, String item2, String item3, String item4, String item5, String item6) {
        ArrayList<String> list = new ArrayList<>();
        for (String item : new String[]{item1, item2, item3, item4, item5, item6}) {
            if (item != null && !item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Icon ids 1 and 2 pick their own drawables tinted red; any other value gives the default
     * drawable untinted.
     */
    public final Bitmap loadNotificationIcon(int iconId) {
        int iconResId = R.drawable.default_image_not;
        Integer tint = null;
        if (iconId == 1) {
            iconResId = R.drawable.podcast_done_image_not;
            tint = Color.RED;
        } else if (iconId == 2) {
            iconResId = R.drawable.info_image_not;
            tint = Color.RED;
        }
        try {
            var iconBmp = RadioUtils.getTintedDrawable(this, iconResId, null);
            return RadioUtils.drawableToBitmap(iconBmp, tint, null, null);
        } catch (Exception ex) {
            var iconBmp = RadioUtils.getTintedDrawable(this, R.drawable.default_image_not, null);
            return RadioUtils.drawableToBitmap(iconBmp, null, null, null);
        }
    }
}
