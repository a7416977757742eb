/*
 * Robolectric tests that start a local station service, bring the app to its main screen and then
 * hand Firebase data messages to FCMService the way the system delivers them. deliver builds the
 * messaging intent, checks that the manifest routes it to FCMService, runs the service and waits
 * until it stops itself. The tests then read the results: the notification with id 555, the stored
 * base URL and the last-sync time. Stations come from the database that the startup sync filled,
 * and each test stops the station service in its finally block.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import app.data.Radio;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.FCMService;
import stationservice.StationService;

/** Push messages as the system delivers them to FCMService, after the app has started and synced once. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Delivers a data message as the system does: the MESSAGING_EVENT intent to the service the manifest registers for it. */
    private static void deliver(String... keysAndValues) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Resolving the intent through the package manager first means a missing or changed
        // manifest entry fails here, not later as a missing notification.
        assertEquals(FCMService.class.getName(), context.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        intent.putExtra("from", "1234567890").putExtra("google.message_id", "0:1");
        // The varargs alternate key and value, so an odd count throws at keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        FCMService fcm = Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1).get();
        // Handling can finish off the calling thread, so this polls up to 200 times at 25 ms,
        // about five seconds, for the service to call stopSelf. The next assert fails if it never
        // does.
        for (int i = 0; i < 200 && !shadowOf(fcm).isStoppedBySelf(); i++) Thread.sleep(25);
        assertTrue("message not handled", shadowOf(fcm).isStoppedBySelf());
    }

    /**
     * Returns the first loaded station whose isActive is TRUE, so a null flag counts as inactive.
     */
    private static Radio activeStation() {
        for (Object o : DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.radioDao.loadAll()) {
            Radio radio = (Radio) o;
            if (Boolean.TRUE.equals(radio.isActive)) return radio;
        }
        throw new AssertionError("no active station synced");
    }

    @Test
    public void messagePostsStationNotificationAndPreferenceSetsBaseUrl() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            Context context = RuntimeEnvironment.getApplication();
            Radio radio = activeStation();
            // The assertions below show that each [RADIO] in the title and text is replaced by the
            // name of the station given in RADIOID.
            deliver("TYPE", "MESSAGE", "MESSAGE", "Now on [RADIO]",
                    "SUBMESSAGE", "Tune in to [RADIO]", "RADIOID", String.valueOf(radio.id));
            Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(555);
            assertNotNull("no notification posted", n);
            assertEquals("Now on " + radio.name, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Tune in to " + radio.name, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent open = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
            // A tap on the notification opens SplashActivity with the station id in
            // AUTOCHOOSERADIOID.
            assertEquals(radio.id.longValue(), open.getLongExtra("AUTOCHOOSERADIOID", 0));

            // A reminder waits MINUTES after the last play, then names the favourite played last.
            RadioDao radios = DatabaseManager.getInstance(context).daoSession.radioDao;
            // other ends up as the last active station in load order that differs from radio. It
            // stays null if only one station is active.
            Radio other = null;
            for (Object o : radios.loadAll()) {
                if (Boolean.TRUE.equals(((Radio) o).isActive) && !radio.id.equals(((Radio) o).id)) other = (Radio) o;
            }
            long now = System.currentTimeMillis();
            radio.isFavorite = true;
            radio.cityId = 1L;
            // Both stations are favourites, radio played 5 minutes ago and other 120 minutes ago.
            // With MINUTES 30, the first reminder is expected to stay hidden because 5 < 30.
            radio.lastPlayedAt = now - 5 * 60000L;
            other.isFavorite = true;
            other.cityId = 99L;
            other.lastPlayedAt = now - 120 * 60000L;
            radios.update(radio);
            radios.update(other);
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The earlier message notification shares id 555, so it is cleared here to let the
            // null check below see only the reminder.
            notifications.cancelAll();
            deliver("TYPE", "REMINDER", "MINUTES", "30", "MESSAGE", "Time for [RADIO]", "SUBMESSAGE", "Listen to [RADIO]");
            assertNull("reminder shown 5 minutes after a play", shadowOf(notifications).getNotification(555));
            // Moving the last play to 60 minutes ago clears the 30-minute wait. The expected title
            // names radio, which at 60 minutes was played more recently than other at 120.
            radio.lastPlayedAt = now - 60 * 60000L;
            radios.update(radio);
            deliver("TYPE", "REMINDER", "MINUTES", "30", "MESSAGE", "Time for [RADIO]", "SUBMESSAGE", "Listen to [RADIO]");
            n = shadowOf(notifications).getNotification(555);
            assertNotNull("no reminder an hour after the last play", n);
            assertEquals("Time for " + radio.name, n.extras.getString(Notification.EXTRA_TITLE));

            // This message uses the lowercase key "type". DAYS 3 is expected to move the last sync
            // back three days, checked with a 60000 ms tolerance to absorb the time that passes in
            // the test.
            deliver("type", "PREFERENCE", "base_url", "http://localhost:1/api/", "DAYS", "3");
            assertEquals("http://localhost:1/api/", context.getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE).getString("BaseUrl", null));
            long threeDaysAgo = System.currentTimeMillis() - 3 * 86400000L;
            assertEquals(threeDaysAgo, PreferencesManager.getInstance(context).getLastSync(), 60000L);

            // A message without a type changes nothing.
            deliver("base_url", "http://localhost:2/api/");
            // After a message without a type, the base URL is still the one set by the preference
            // message.
            assertEquals("http://localhost:1/api/", context.getSharedPreferences("RADIOAUSTRIA", Context.MODE_PRIVATE).getString("BaseUrl", null));
        } finally {
            service.stop();
        }
    }

    /** Without the usage-tracking consent of the data usage settings, push messages are ignored. */
    @Test
    public void messageIgnoredWithoutTrackingConsent() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            Context context = RuntimeEnvironment.getApplication();
            ((MainApplication) context).getDataUsageManager().getPreferences().edit()
                    .putBoolean("DATA_USAGE_APP_USAGE_TRACKING_CONSENT_GIVEN", false).commit();
            // Consent was just stored as false. deliver still requires the service to stop itself,
            // so the message is handled but no notification appears.
            deliver("TYPE", "MESSAGE", "MESSAGE", "Hello", "SUBMESSAGE", "World", "RADIOID", "0");
            assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(555));
        } finally {
            service.stop();
        }
    }
}
