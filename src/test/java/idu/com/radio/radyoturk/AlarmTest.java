/*
 * Robolectric tests of the alarm feature. The long test follows a user through the real screens:
 * star a station, open alarms from the main screen, edit and save an alarm, and check it is
 * scheduled and scheduled again after boot. It then fires the alarm and drives the player service
 * through the ring, a second ring and a snooze. AppStart.settle runs posted work, and
 * AppStart.pass also moves the looper clock so timed fade steps happen. The second test checks
 * getNextAlarmTime on alarms built by hand against the current clock.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.alarm.TimeFormat;
import app.data.Alarm;
import app.data.DatabaseManager;
import app.data.Radio;
import app.playback.NavigationStore;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.alarm.AlarmActivity;
import idu.com.radio.radyoturk.alarm.AlarmDetailFragment;
import idu.com.radio.radyoturk.alarm.AlarmInstanceActivity;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.model.AlarmQueries;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** Alarms: from the main screen's clock item to a saved, scheduled alarm, then its ring. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionLink.class, SessionLink.Session.class, SessionLink.Controller.class, PacedAudioTrack.class})
public class AlarmTest {

    @Test
    public void createAlarmFromMainScreenSchedulesItAndItsRingPlaysTheStation() throws Exception {
        // Stopped in the finally at the end, whatever fails in between.
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The device's default alarm sound (Settings.System.ALARM_ALERT), the new alarm's fallback sound, and the exact-alarm permission.
            RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM, Uri.parse("content://media/internal/audio/media/1"));
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // The alarm's station list is the favourites: the user stars a station first.
            RecyclerView all = StationListsTest.showTab(main, NavigationStore.NavigationList.LIST_RADIO_ALL);
            // The id of the row at position 1 is kept. The alarm's station list must later show it
            // first, and the saved alarm must point at it.
            long stationId = all.getAdapter().getItemId(1);
            all.findViewHolderForAdapterPosition(1).itemView.findViewById(2131362263).performClick();
            // Settling lets the star's work finish before the clock item is used.
            AppStart.settle(500);
            shadowOf(main).clickMenuItem(R.id.action_clock);
            // The started intent is reused below to build the alarm screen twice, as reopening it
            // would.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());
            // Opened without the notification permission, the alarm screen asks for it; denied, as the
            // platform answers (after a collection), the screen closes; the user opens it again.
            AlarmActivity denied = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
            AppStart.settle(300);
            // The permission request must have gone out with code 816, the code the result below
            // answers.
            assertEquals(816, shadowOf(denied).getLastRequestedPermission().requestCode);
            // A collection runs between request and answer, so anything the screen held only
            // weakly may be gone when the result arrives.
            collectGarbage();
            denied.onRequestPermissionsResult(816, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue("alarm screen still open", denied.isFinishing());
            // A second build from the same intent stands for the user reopening the screen.
            AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
            AppStart.settle(300);

            // Add: a new alarm (one-off, tomorrow 07:00) opens in the editor.
            shadowOf(alarms).clickMenuItem(R.id.alarm_action_add);
            // Settling lets the editor fragment be committed before it is looked up by tag.
            AppStart.settle(500);
            // The editor's weekday toggles: a picked day takes the accent colour and the selected-row
            // background, the others the secondary text colour.
            AlarmDetailFragment editor = (AlarmDetailFragment) alarms.getSupportFragmentManager()
                    .findFragmentByTag(AlarmDetailFragment.class.getName());
            // Monday is toggled on to check the colours, then off again by the second tap, so the
            // alarm saved below keeps no weekday.
            editor.dayMondayText.performClick();
            AppStart.settle(200);
            assertEquals(SettingsStore.resolveColorAttr(alarms, R.attr.colorAccent), editor.dayMondayText.getCurrentTextColor());
            assertNotNull(editor.dayMondayText.getBackground());
            assertEquals(SettingsStore.resolveColorAttr(alarms, android.R.attr.textColorSecondary), editor.dayTuesdayText.getCurrentTextColor());
            editor.dayMondayText.performClick();
            AppStart.settle(200);
            // The station row offers "station" or "recording"; the station list's pick reaches the editor and the list closes.
            alarms.findViewById(R.id.btn_alarm_source).performClick();
            // Row 0 of the source dialog is the station choice; the wait gives the station list
            // time to load.
            chooseItem(0);
            AppStart.settle(1000);
            RecyclerView list = (RecyclerView) shownFragment(alarms).getView().findViewById(R.id.list_recycler);
            // The starred station must be the first row of the alarm's station list.
            assertEquals(stationId, list.getAdapter().getItemId(0));
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppStart.settle(500);
            assertTrue("station list not closed", shownFragment(alarms) instanceof AlarmDetailFragment);
            // The name shown in the editor is checked against the station row read straight from
            // the database.
            Radio station = (Radio) DatabaseManager.getInstance(app).daoSession.radioDao.load(stationId);
            assertEquals(station.name, text(alarms, R.id.txt_alarm_source));

            // Changes after the pick: the snooze dialog preselects the alarm's snooze (180 s); 10 minutes is stored in seconds.
            alarms.findViewById(R.id.btn_alarm_duration).performClick();
            // Position 2 is the row preselected for the new alarm's snooze; row 5 is then chosen,
            // and the summary afterwards shows 10.
            assertEquals(2, latestDialog().getListView().getCheckedItemPosition());
            chooseItem(5);
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(200);
            assertEquals(alarms.getString(R.string.alarm_duration_summary, "10"), text(alarms, R.id.txt_alarm_duration));
            // The fade-in dialog: 30 seconds.
            alarms.findViewById(R.id.btn_alarm_snooze).performClick();
            // The title check pins which dialog this button opens.
            assertEquals(alarms.getString(R.string.alarm_fade_in_dialog_title), ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
            // Row 2 is 30 seconds, which is saved as volumeFadeInDuration 30.
            chooseItem(2);
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(200);
            assertEquals(alarms.getString(R.string.alarm_time_seconds, "30"), text(alarms, R.id.txt_alarm_snooze));
            // The name dialog: memory collected while the user types does not lose the name.
            alarms.findViewById(R.id.btn_alarm_name).performClick();
            AlertDialog naming = latestDialog();
            ((EditText) ((ViewGroup) ((ViewGroup) naming.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0)).setText("Early shift");
            // The collection runs after typing and before OK: the saved name must still be the
            // typed one.
            collectGarbage();
            naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(200);
            // The volume dialog likewise keeps the chosen volume (seek bar 40 is 50 %).
            alarms.findViewById(R.id.btn_alarm_volume).performClick();
            AlertDialog volume = latestDialog();
            ((SeekBar) ((ViewGroup) ((ViewGroup) volume.findViewById(R.id.custom)).getChildAt(0)).getChildAt(1)).setProgress(40);
            // As with the name, the collection comes before OK.
            collectGarbage();
            volume.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(200);
            // Saving stores the alarm; the wait also covers the scheduling checked below.
            shadowOf(alarms).clickMenuItem(R.id.alarm_action_save);
            AppStart.settle(500);

            List<?> saved = AlarmQueries.getAlarmDao(app).loadAll();
            // Exactly one alarm in the table: the edits and the save produced a single row.
            assertEquals(1, saved.size());
            Alarm alarm = (Alarm) saved.get(0);
            assertEquals(stationId, alarm.radioId);
            assertEquals(600, alarm.snoozeDuration);
            assertEquals(Integer.valueOf(30), alarm.volumeFadeInDuration);
            // A new alarm is saved switched on.
            assertTrue(alarm.enabled);
            assertEquals("Early shift", alarm.name);
            assertEquals(50, alarm.volumeLevel);
            ListView rows = alarms.findViewById(R.id.alarm_list_view);
            // The alarm list shows the saved name in its first row.
            assertEquals("Early shift", ((TextView) rows.getChildAt(0).findViewById(R.id.alarm_row_title)).getText().toString());
            // The save is confirmed with the ring time and date.
            Calendar ring = alarm.getNextAlarmTime(false);
            // The expected text is built with the same formatters, so it follows the device's
            // locale and the computed ring time.
            assertEquals(alarms.getString(R.string.alarm_saved_message, TimeFormat.format(ring), DateFormat.getDateInstance(DateFormat.FULL).format(ring.getTime())),
                    ((TextView) alarms.findViewById(R.id.snackbar_text)).getText().toString());
            ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            // The next scheduled alarm must trigger at exactly the alarm's computed next ring.
            ShadowAlarmManager.ScheduledAlarm scheduled = alarmManager.getNextScheduledAlarm();
            assertNotNull("alarm not scheduled", scheduled);
            assertEquals(alarm.getNextAlarmTime(false).getTimeInMillis(), scheduled.triggerAtTime);

            // A reboot drops the scheduled alarms; BOOT_COMPLETED schedules the saved ones again.
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(scheduled.operation);
            assertNull(alarmManager.getNextScheduledAlarm());
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // The wait lets the boot handling schedule the alarm again before the check.
            AppStart.settle(500);
            scheduled = alarmManager.getNextScheduledAlarm();
            assertNotNull("alarm not scheduled again after boot", scheduled);
            assertEquals(alarm.getNextAlarmTime(false).getTimeInMillis(), scheduled.triggerAtTime);

            // The ring: the system sends the scheduled broadcast to AlarmReceiver.
            while (shadowOf(app).getNextStartedService() != null) { }
            // With earlier started services drained, sending the PendingIntent delivers it as the
            // alarm manager would. The next started service read is then the one the ring starts.
            scheduled.operation.send();
            AppStart.settle(1000);
            Intent play = shadowOf(app).getNextStartedService();
            assertNotNull("player service not started", play);
            assertEquals("idu.com.radio.radyoturk.service.radioplayerservice.action.playAlarm", play.getAction());
            // The service must receive the alarm's id; 0 is the default if the extra is missing.
            assertEquals(alarm.id.longValue(), play.getLongExtra("alarmId", 0));
            // The player service takes the alarm: its notification's full-screen intent opens the alarm screen.
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // The active network is given internet capability, so the service sees the device as
            // online.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            // Flags 0 and start id 1; later commands use ids 2 and 3, as the system numbers
            // repeated starts.
            RadioPlayerService player = Robolectric.buildService(RadioPlayerService.class, play).create().startCommand(0, 1).get();
            AppStart.settle(1000);
            Notification ringing = shadowOf(player).getLastForegroundNotification();
            assertNotNull("no alarm notification", ringing);
            // The full-screen intent's saved Intent is used to build the ringing screen the way
            // the system would show it.
            Intent screen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
            assertEquals(AlarmInstanceActivity.class.getName(), screen.getComponent().getClassName());
            AlarmInstanceActivity instance = Robolectric.buildActivity(AlarmInstanceActivity.class, screen).setup().get();
            AppStart.settle(500);
            // The ringing screen must stay open after setup.
            assertTrue(!instance.isFinishing());

            // The ring's volume fades in; a second ring in the same service, while the station still plays,
            // starts its fade from silence again.
            for (int i = 0; i < 80 && (player.volumeFadeTimer == null || player.volumeFadeTimer.x <= 2); i++) {
                AppStart.pass(100);
            }
            int reached = player.volumeFadeTimer.x;
            assertTrue("no fade: " + reached, reached > 2);
            // The same play intent is delivered again, with start id 2, while the first ring is
            // still playing.
            player.onStartCommand(play, 0, 2);
            int lowest = reached;
            // Up to 50 passes track the lowest fade value. It must fall to 2 or below, which shows
            // the fade restarted rather than carrying on from where it was.
            for (int i = 0; i < 50 && lowest > 2; i++) {
                AppStart.pass(100);
                lowest = Math.min(lowest, player.volumeFadeTimer.x);
            }
            assertTrue("second fade starts at " + lowest, lowest <= 2);

            // Snoozed from the ringing screen during its fade, the ring's fade makes no further step.
            while (shadowOf(app).getNextStartedService() != null) { }
            // The snooze button starts the player service; because started services were drained
            // just before, this is the intent read next.
            instance.findViewById(R.id.snooze_button).performClick();
            Intent snooze = shadowOf(app).getNextStartedService();
            assertEquals("idu.com.radio.radyoturk.service.radioplayerservice.action.snoozeAlarm", snooze.getAction());
            // The snooze intent is handed to the same player with start id 3.
            player.onStartCommand(snooze, 0, 3);
            // One second lets the snooze take effect; the value read then must not move over the
            // next two seconds of clock.
            AppStart.pass(1000);
            int snoozedAt = player.volumeFadeTimer.x;
            AppStart.pass(2000);
            assertEquals("fade went on after the snooze", snoozedAt, player.volumeFadeTimer.x);
        } finally {
            // Always stopped, even when an assertion fails.
            service.stop();
        }
    }

    /** Collects garbage until a fresh object held only weakly is cleared, as a device may do at any time. */
    private static void collectGarbage() throws InterruptedException {
        // A new Object referenced only by the probe can be collected at once, so its clearing
        // shows that a collection ran.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // At most 100 tries with 10 ms sleeps, about one second in all.
        for (int i = 0; i < 100 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // A VM that never clears the probe fails the test here, rather than letting it pass
        // without a collection.
        assertNull("no collection", probe.get());
    }

    private static Fragment shownFragment(AlarmActivity alarms) {
        // Returns the fragment currently in the alarms container: the editor or the station list.
        return alarms.getSupportFragmentManager().findFragmentById(R.id.alarmsFragContainer);
    }

    private static String text(AlarmActivity alarms, int id) {
        return ((TextView) alarms.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        // Returns the most recent dialog shown by any code, cast to AppCompat's AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the dialog's list, as a person does. */
    private static void chooseItem(int position) {
        ListView items = latestDialog().getListView();
        // The adapter's view for the row is passed with the position as both position and id,
        // which fires the list's item click listener.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** Next ring of a repeating alarm: today only while its time is still ahead, else the next chosen weekday. */
    @Test
    public void nextRingTimeForRepeatDays() {
        // Weekdays and times are taken relative to this clock reading, so the test holds on
        // whatever day it runs.
        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7, so yesterday below is today - 1, with Sunday
        // wrapping to Saturday: a Wednesday (4) tests Tuesday (3), six days ahead.
        int today = now.get(Calendar.DAY_OF_WEEK);
        // Today at 00:00:00 has passed: the same weekday next week.
        assertRing(repeating(today, "00:00:00"), 7, 0, 0, 0);
        // Today at 23:59:59 is still ahead: today.
        assertRing(repeating(today, "23:59:59"), 0, 23, 59, 59);
        // Only yesterday's weekday: six days on.
        assertRing(repeating(today == Calendar.SUNDAY ? Calendar.SATURDAY : today - 1, "06:30:00"), 6, 6, 30, 0);
        // A snooze time still ahead wins over the weekday rule; a passed one gives way to it.
        Alarm snoozed = repeating(today, "00:00:00");
        // 600000 ms puts the snooze ten minutes after now.
        snoozed.nextAlarmMillis = now.getTimeInMillis() + 600000L;
        // With snooze counted, the ring is exactly the stored millis.
        assertEquals(snoozed.nextAlarmMillis.longValue(), snoozed.getNextAlarmTime(true).getTimeInMillis());
        snoozed.nextAlarmMillis = now.getTimeInMillis() - 600000L;
        // Ten minutes in the past, the weekday rule applies and gives next week at 00:00:00.
        assertRing(snoozed, 7, 0, 0, 0);
    }

    private static Alarm repeating(int weekday, String time) {
        // Exactly one weekday flag is set, the one matching the given Calendar day constant.
        Alarm alarm = new Alarm();
        alarm.monday = weekday == Calendar.MONDAY;
        alarm.tuesday = weekday == Calendar.TUESDAY;
        alarm.wednesday = weekday == Calendar.WEDNESDAY;
        alarm.thursday = weekday == Calendar.THURSDAY;
        alarm.friday = weekday == Calendar.FRIDAY;
        alarm.saturday = weekday == Calendar.SATURDAY;
        alarm.sunday = weekday == Calendar.SUNDAY;
        // Time as hours, minutes and seconds; assertRing checks all three.
        alarm.time = time;
        return alarm;
    }

    private static void assertRing(Alarm alarm, int daysAhead, int hour, int minute, int second) {
        // The expected day is today plus the offset. Year and day of year are both compared, so a
        // ring that crosses into a new year is checked correctly.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, daysAhead);
        // true lets a snooze time count; the save checks in the long test pass false.
        Calendar ring = alarm.getNextAlarmTime(true);
        assertEquals(expected.get(Calendar.YEAR), ring.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), ring.get(Calendar.DAY_OF_YEAR));
        assertEquals(hour, ring.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, ring.get(Calendar.MINUTE));
        assertEquals(second, ring.get(Calendar.SECOND));
    }
}
