/*
 * Robolectric tests of the settings screen. Each test starts its own StationService, reaches the
 * main screen through AppStart and opens PreferencesActivity from the drawer, using the very
 * intent the main screen started. It then clicks rows and checks the switch, the stored
 * preference, the shown dialog or the started intent. The static openSettings and click helpers
 * let other tests reach settings the same way. Each service is stopped in finally, so a failed
 * assertion does not leave it running.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.data.AppLog;
import app.data.DatabaseManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** The settings screen, opened from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Main screen, drawer item "Settings": the settings screen as the main screen starts it. */
    static PreferencesActivity openSettings(StationService service) throws InterruptedException {
        // Waits for the main screen that AppStart brings up, then hands it to the drawer overload
        // below.
        return openSettings(AppStart.toMainScreen(service).get());
    }

    /** The settings, opened from the main screen's drawer. */
    static PreferencesActivity openSettings(MainActivityDrawerNavigation main) throws InterruptedException {
        // Fires the drawer menu action as if the item were tapped; the main screen is then
        // expected to start the settings screen.
        main.navigationView.getMenu().performIdentifierAction(R.id.action_preferences, 0);
        Intent next = AppStart.waitForNextActivity(main);
        // Checks that the drawer item led to settings before building the activity from that same
        // intent, so any extras the main screen put on it reach the activity.
        assertEquals(PreferencesActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and preference
        // fields are ready when it is returned.
        return Robolectric.buildActivity(PreferencesActivity.class, next).setup().get();
    }

    /** Clicks a settings row and returns the screen it starts. */
    static Intent click(Activity activity, int rowId) throws InterruptedException {
        // Returns the next intent the activity starts after the click, waited for through
        // AppStart, so callers can check which screen a row opens.
        activity.findViewById(rowId).performClick();
        return AppStart.waitForNextActivity(activity);
    }

    private static String dialogTitle() {
        // Reads the title of the most recent dialog from its alertTitle view; if no dialog has
        // been shown, getLatestDialog gives null and this throws a NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void switchesAreStoredAndLanguageIsOffered() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = openSettings(service);
            // The auto-play switch starts off; clicking the row below must turn it on and also
            // write true under the autoPlayByAppStart key.
            assertFalse(settings.autoPlayByAppStartSwitch.isChecked());
            settings.findViewById(2131362177).performClick();
            assertTrue(settings.autoPlayByAppStartSwitch.isChecked());
            assertTrue(settings.preferencesManager.preferences.getBoolean("autoPlayByAppStart", false));

            // The keep-screen-on value is read first so the check holds whatever the default is:
            // the click must invert it.
            boolean keepOn = settings.preferencesManager.isKeepScreenOnInPlayActivity();
            settings.findViewById(2131362190).performClick();
            assertEquals(!keepOn, settings.keepScreenOnSwitch.isChecked());
            // Using keepOn as the fallback makes this fail if the key was never written, since a
            // missing key would return the old value rather than its inverse.
            assertEquals(!keepOn, settings.preferencesManager.preferences.getBoolean("KeepScreenOnInPlayActivity", keepOn));

            settings.findViewById(2131362182).performClick();
            AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(languages.isShowing());
            // Exactly five entries are expected in the picker, so adding or removing a language
            // changes this count.
            assertEquals(5, languages.getListView().getCount());

            // The rating-reminder and station-image rows open their dialogs, each under its own title;
            // the rating-reminder row is named for the dialog it opens.
            settings.findViewById(R.id.control_rating_interval).performClick();
            // Each click replaces the latest dialog, so the title read here belongs to the dialog
            // this row has just opened.
            assertEquals(settings.getString(R.string.rating_interval_dialog_title), dialogTitle());
            // The row's content description must equal the opened dialog's title character for
            // character.
            assertEquals(dialogTitle(), settings.findViewById(R.id.control_rating_interval).getContentDescription());
            settings.findViewById(R.id.control_show_images).performClick();
            assertEquals(settings.getString(R.string.album_images_dialog_title), dialogTitle());

            // Share: a chooser for a text that names the app and links its store page.
            settings.findViewById(R.id.control_share).performClick();
            // The share row starts a chooser rather than the share intent itself; the actual
            // intent travels inside it as EXTRA_INTENT.
            Intent chooser = shadowOf(settings).getNextStartedActivity();
            assertEquals(settings.getString(R.string.share_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(settings.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
            // The text is compared exactly: app name, a blank line, the share message, a space and
            // a newline, then the store page address ending in this package name, so changing any
            // separator breaks the check.
            assertEquals(settings.getString(R.string.app_name) + "\n\n" + settings.getString(R.string.share_app_message) + " \n"
                    + "https://play.google.com/store/apps/details?id=" + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

            // The list layout changed, so the main screen is told to rebuild.
            settings.findViewById(2131362195).performClick();
            // The result code is read from the shadow after finish, so it reflects whatever the
            // screen set while it was open.
            settings.finish();
            assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        } finally {
            service.stop();
        }
    }

    /** Auto-stop on Bluetooth disconnection is a pro feature: unpaid, the click offers pro and changes nothing. */
    @Test
    public void bluetoothAutoStopOffersProWhenUnpaid() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // The stored value is read first because the test only checks that the click leaves it
            // unchanged.
            PreferencesActivity settings = openSettings(service);
            boolean before = settings.preferencesManager.isAutoStopByBluetoothDisconnection();
            settings.findViewById(2131362180).performClick();
            // For an unpaid user the click must show a dialog, while both the stored preference
            // and the switch stay as they were.
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(offer);
            assertTrue(offer.isShowing());
            assertEquals(before, settings.preferencesManager.isAutoStopByBluetoothDisconnection());
            assertEquals(before, settings.autoStopByBluetoothSwitch.isChecked());
        } finally {
            service.stop();
        }
    }

    /** Export log: the file the person picks receives the stored log entries, one block each. */
    @Test
    public void logExportWritesEntriesToThePickedFile() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = openSettings(service);
            // The entry is written straight into the app's database through the DAO, so the export
            // reads it back like any other stored entry.
            AppLog entry = new AppLog();
            entry.message = "stream stalled";
            entry.type = "WARN";
            entry.logId = "2026-12-14 06:00";
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.appLogDao.insert(entry);

            settings.findViewById(2131362186).performClick();
            // The export asks for a target file with ACTION_CREATE_DOCUMENT, started for a result;
            // the test then answers in place of the system picker.
            Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
            File picked = File.createTempFile("log", ".txt");
            // Delivers a picker result as if the person chose the temp file, so the screen writes
            // the log to that file URI.
            shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            String written = new String(Files.readAllBytes(picked.toPath()), StandardCharsets.UTF_8);
            // Each entry should appear as one block: |1| message, |2| type, |3| log id, separated
            // by spaces and followed by a blank line; the written text is shown if the check
            // fails.
            assertTrue(written, written.contains("|1| stream stalled |2| WARN |3| 2026-12-14 06:00\n\n"));
        } finally {
            service.stop();
        }
    }
}
