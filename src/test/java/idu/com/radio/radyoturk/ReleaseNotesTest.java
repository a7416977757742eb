/*
 * Checks the release notes dialog after an update and after a fresh install, reaching the main
 * screen each time through AppStart against a StationService. Both tests read the last shown
 * version from the ReleaseNotesDialog preferences and expect it to end at 270 with no note dialog
 * shown.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stationservice.StationService;

/**
 * After an update the main screen shows the release notes that apply to the new version.
 * The build is the manifest's version 270; the notes in the app are for 220 to 249, so an update
 * from 210 shows none of them and records 270 as seen, as a fresh install does.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesTest {

    /**
     * Opened afresh on each call, so every read sees the latest committed values.
     */
    private static SharedPreferences notesPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ReleaseNotesDialog", Context.MODE_PRIVATE);
    }

    /**
     * Passes when no dialog was shown or the latest one has no release_note_title view, so some
     * other dialog does not fail it.
     */
    private static void assertNoNoteShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.release_note_title) == null);
    }

    @Test
    public void updatePastTheNotesShowsNoneAndRemembersVersion() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            // The version the user saw notes for last, before this update.
            notesPrefs().edit().putLong("release_note_last_shown_version", 210L).commit();
            AppStart.toMainScreen(service);
            assertNoNoteShown();
            assertEquals(270L, notesPrefs().getLong("release_note_last_shown_version", 0L));
        } finally {
            service.stop();
        }
    }

    @Test
    public void freshInstallSeesNoOlderNotes() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            assertNoNoteShown();
            // A fresh install has no stored version, so 0 would be read; after the start the value
            // must be 270.
            assertEquals(270L, notesPrefs().getLong("release_note_last_shown_version", 0L));
        } finally {
            service.stop();
        }
    }
}
