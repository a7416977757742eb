package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/**
 * Job 16: after an update the main screen shows the new version's release notes one at a time.
 * The build under test stands for version 230; the notes in the app are for 220 to 249.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesTest {

    private static SharedPreferences notesPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ReleaseNotesDialog", Context.MODE_PRIVATE);
    }

    @Test
    public void updateShowsEachNoteThenRemembersVersion() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // The version the user saw notes for last, before this update.
            notesPrefs().edit().putLong("release_note_last_shown_version", 210L).commit();
            MainApplication.releaseTimestamp = 230L;
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView title = dialog.findViewById(R.id.release_note_title);
            Button next = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            String[] notes = {main.getString(R.string.release_note_1), main.getString(R.string.release_note_2), main.getString(R.string.release_note_3)};
            for (int i = 0; i < notes.length; i++) {
                assertEquals(Html.fromHtml(notes[i], Html.FROM_HTML_MODE_LEGACY).toString(), title.getText().toString());
                assertEquals(main.getString(i < 2 ? R.string.release_notes_next : R.string.release_notes_ok), next.getText().toString());
                assertEquals(210L, notesPrefs().getLong("release_note_last_shown_version", 0L));
                next.performClick();
                AppStart.settle(100);
            }
            assertFalse(dialog.isShowing());
            assertEquals(230L, notesPrefs().getLong("release_note_last_shown_version", 0L));
        } finally {
            service.stop();
        }
    }

    @Test
    public void freshInstallSeesNoOlderNotes() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainApplication.releaseTimestamp = 230L;
            AppStart.toMainScreen(service);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(latest == null || latest.findViewById(R.id.release_note_title) == null);
            assertEquals(230L, notesPrefs().getLong("release_note_last_shown_version", 0L));
        } finally {
            service.stop();
        }
    }
}
