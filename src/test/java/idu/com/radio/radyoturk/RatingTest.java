/*
 * Exercises the in-app rating prompt from end to end: it opens the prompt from the settings screen
 * or from a main-screen start, picks a number of stars and follows the chain of dialogs that leads
 * on. A low rating leads to a feedback dialog whose subject and message are posted to the
 * StationService and checked through service.posts. A five-star rating opens the store page
 * instead and posts nothing. Dialogs are reached through ShadowDialog, and each click is followed
 * by AppStart.settle so its handlers run before the next lookup.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import idu.com.radio.radyoturk.preferences.PreferencesManager;
import stationservice.StationService;

/** The rating prompt from the settings; a low rating leads to feedback sent to the service. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = ShadowRetrofitPlatform.class)
public class RatingTest {

    /**
     * Opens settings through SettingsTest and clicks the write-review control, which leaves the
     * rating prompt as the latest dialog.
     */
    private static PreferencesActivity openSettingsAndRate(StationService service) throws InterruptedException {
        PreferencesActivity settings = SettingsTest.openSettings(service);
        settings.findViewById(R.id.control_write_review).performClick();
        // Lets the click's work run, so a following ShadowDialog.getLatestDialog sees the prompt.
        AppStart.settle(100);
        return settings;
    }

    /** Presses a dialog button and lets the dialog's click message run. */
    private static AlertDialog press(int button) throws InterruptedException {
        // Always acts on the newest dialog, so callers must press buttons in the order the dialogs
        // appear.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        AppStart.settle(100);
        // Returns the newest dialog after the click: the next dialog in the chain, or the same one
        // if the click opened none.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Three stars count as low: the prompt gives way to the feedback dialog, and sending it posts
     * to /feedback with title and body and sets rate_show_never in the RatingDialog preferences.
     */
    @Test
    public void lowRatingSendsFeedbackToService() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = openSettingsAndRate(service);
            AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(rating.isShowing());
            ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(3f);
            // With 3 stars the positive button leads to the feedback dialog, not to the store.
            AlertDialog feedback = press(DialogInterface.BUTTON_POSITIVE);
            assertTrue(!rating.isShowing() && feedback.isShowing());

            ((EditText) feedback.findViewById(R.id.subject)).setText("Station list");
            ((EditText) feedback.findViewById(R.id.message)).setText("Please add more stations from Izmir");
            press(DialogInterface.BUTTON_POSITIVE);
            // The post may arrive after the click returns, so this waits up to 100 × 50 ms, about
            // 5 seconds, for the service to record it.
            for (int i = 0; i < 100 && service.posts.isEmpty(); i++) {
                AppStart.settle(50);
            }
            // Exactly one post is expected, so a repeated send also fails here.
            assertEquals(1, service.posts.size());
            Map<String, String> post = service.posts.get(0);
            assertEquals("/feedback", post.get("path"));
            assertEquals("Station list", post.get("title"));
            assertEquals("Please add more stations from Izmir", post.get("body"));
            assertTrue(settings.getApplicationContext().getSharedPreferences("RatingDialog", 0).getBoolean("rate_show_never", false));
        } finally {
            service.stop();
        }
    }

    /** The prompt at a later start of the main screen sends its feedback through the service's Feedback post. */
    @Test
    public void startPromptFeedbackReachesService() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The preset 35 starts and session count of 20 make the next start through AppStart
            // bring up the prompt on the main screen.
            PreferencesManager.getInstance(context).preferences.edit().putInt("AppStartsCounter", 35).commit();
            context.getSharedPreferences("RatingDialog", 0).edit().putInt("rate_session_count", 20).commit();
            AppStart.toMainScreen(service);
            AlertDialog rating = null;
            // Other dialogs may show at start as well, so the prompt is found as the shown dialog
            // holding a ratingBar; the last match wins.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.ratingBar) != null) rating = (AlertDialog) dialog;
            }
            assertTrue("no rating prompt", rating != null && rating.isShowing());
            ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(2f);
            // Clicked directly rather than through press, because the prompt need not be the
            // latest dialog here.
            rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(100);
            AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) feedback.findViewById(R.id.subject)).setText("Playback");
            ((EditText) feedback.findViewById(R.id.message)).setText("The stream stops after a minute");
            press(DialogInterface.BUTTON_POSITIVE);
            for (int i = 0; i < 100 && service.posts.isEmpty(); i++) {
                AppStart.settle(50);
            }
            assertEquals(1, service.posts.size());
            Map<String, String> post = service.posts.get(0);
            // This path posts to /Feedback with subject and message keys, unlike the settings
            // path, which posts to /feedback with title and body.
            assertEquals("/Feedback", post.get("path"));
            assertEquals("Playback", post.get("subject"));
            assertEquals("The stream stops after a minute", post.get("message"));
        } finally {
            service.stop();
        }
    }

    @Test
    public void topRatingOpensStorePage() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = openSettingsAndRate(service);
            AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
            ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5f);
            press(DialogInterface.BUTTON_POSITIVE);
            press(DialogInterface.BUTTON_POSITIVE);
            // getNextStartedActivity reads the application's queue of started activities, where
            // the store intent lands.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
            assertTrue(service.posts.isEmpty());
        } finally {
            service.stop();
        }
    }

    /**
     * The 41st app start with the prompt's start counter at 20 (a user who saw the upgrade offer at
     * start 21 and this version's notes) opens the rating prompt on the main screen.
     */
    @Test
    public void promptShowsAtTheStartTheCounterReaches() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            Context context = RuntimeEnvironment.getApplication();
            PreferencesManager preferences = PreferencesManager.getInstance(context);
            // AppStartsCounter is set to 40, so the start made by toMainScreen is the 41st that
            // the method comment describes.
            preferences.putInt("AppStartsCounter", 40);
            // The billing counter is set both on the in-memory field and in stored preferences, so
            // either read sees 21.
            preferences.billingActivityLastShownAppStartCounter = 21;
            preferences.putInt("BillingActivityLastShownAppStartCounter", 21);
            context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE).edit().putInt("rate_session_count", 20).commit();
            // The current release timestamp is stored as the last notes shown, matching the user
            // in the method comment who has seen this version's notes.
            context.getSharedPreferences("ReleaseNotesDialog", Context.MODE_PRIVATE).edit()
                    .putLong("release_note_last_shown_version", MainApplication.releaseTimestamp).commit();
            AppStart.toMainScreen(service);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt != null && prompt.isShowing() && prompt.findViewById(R.id.ratingBar) != null);
            // The session count reads 1 after the prompt shows, down from the preset 20, so
            // showing the prompt resets it.
            assertEquals(1, context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE).getInt("rate_session_count", 0));
        } finally {
            service.stop();
        }
    }
}
