/*
 * Follows one issue report from the big player's menu through ReportIssueActivity to a post on the
 * StationService. The message is sent three times: first too short, then to a base URL that
 * answers with an error, then to the right base URL. After each send the test checks what the
 * screen shows and what the service received. The base URL is changed on the PreferencesManager
 * instance between sends, and each send goes to the URL set at that moment.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.playback.RadioPlaybackViewModel;
import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** A problem with the current station is reported from the big player's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = ShadowRetrofitPlatform.class)
public class ReportIssueTest {

    @Test
    public void reportFromPlayerMenuIsPostedToService() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            // player_queue opens the player's menu as a popup window.
            main.findViewById(R.id.player_queue).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView items = (ListView) popup.getContentView();
            // Index 2, the third entry, is the report item, and clicking it starts
            // ReportIssueActivity.
            items.performItemClick(null, 2, items.getAdapter().getItemId(2));
            Intent next = AppStart.waitForNextActivity(main);
            assertEquals(ReportIssueActivity.class.getName(), next.getComponent().getClassName());

            ReportIssueActivity report = Robolectric.buildActivity(ReportIssueActivity.class, next).setup().get();
            // The key of the item now playing is read here to compare with the radioId the post
            // carries.
            long stationKey = RadioPlaybackViewModel.getInstance(RuntimeEnvironment.getApplication()).currentItem.id;
            EditText message = report.findViewById(R.id.report_message_input);
            // Three characters are refused on the screen, which says the message is too short; nothing is sent.
            message.setText("abc");
            report.findViewById(R.id.report_send_button).performClick();
            AppStart.settle(500);
            assertTrue(service.posts.isEmpty());
            // The refusal is shown in a snackbar, and its text is read from the snackbar's text
            // view.
            assertEquals(report.getString(R.string.report_issue_too_short), ((TextView) report.findViewById(R.id.snackbar_text)).getText().toString());

            message.setText("The stream stops after a minute");
            // A service that answers with an HTTP error: the screen says so and keeps the text.
            PreferencesManager.getInstance(report).baseUrl = service.base() + "missing/";
            report.findViewById(R.id.report_send_button).performClick();
            // Waits up to 100 × 50 ms for the failure toast.
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
                AppStart.settle(50);
            }
            assertEquals(report.getString(R.string.report_issue_failed), ShadowToast.getTextOfLatestToast());
            // After a failure the activity stays open and the text stays in the field, so the user
            // can send again.
            assertFalse(report.isFinishing());
            assertEquals("The stream stops after a minute", message.getText().toString());

            PreferencesManager.getInstance(report).baseUrl = service.base();
            report.findViewById(R.id.report_send_button).performClick();
            // Success finishes the activity, so finishing is the signal to stop waiting.
            for (int i = 0; i < 100 && !report.isFinishing(); i++) {
                AppStart.settle(50);
            }
            // Only the third send reached the service; the two earlier attempts left no posts.
            assertEquals(1, service.posts.size());
            Map<String, String> post = service.posts.get(0);
            assertEquals("/report", post.get("path"));
            // radioId carries the playing item's id as a decimal string.
            assertEquals(String.valueOf(stationKey), post.get("radioId"));
            assertEquals("The stream stops after a minute", post.get("message"));
            assertEquals(report.getString(R.string.report_issue_sent), ShadowToast.getTextOfLatestToast());
            assertTrue(report.isFinishing());
        } finally {
            service.stop();
        }
    }
}
