/*
 * Drives a full recording flow through the real main screen and RadioPlayerService. Two stations
 * are played and recorded in turn, and their records are checked in the database and on disk. The
 * recordings tab is then used to play, repeat, favourite and delete a recording. The SessionLink
 * shadows carry controller commands to the player's media session, and PacedAudioTrack is among
 * the shadows listed. Robolectric only queues startService intents, so deliver replays the queued
 * ones into the player after each record-button press. tap and find walk the view tree depth first
 * to reach rows by text and popup lists by type.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import adapters.BaseRecyclerAdapter;
import app.data.Record;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/**
 * Recording: the record button records the playing stream to WAV, stopping converts it to MP3 and
 * keeps the row; the recordings tab lists the recordings, and a deleted one leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionLink.class, SessionLink.Session.class, SessionLink.Controller.class, PacedAudioTrack.class})
public class RecordingTest {

    @Test
    public void recordButtonRecordsStreamsToMp3ListedAndDeleted() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.useService(service);
            // The splash screen runs until it starts its next activity, and that same intent then
            // builds the main screen.
            Intent next = AppStart.waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
            RadioPlayerService player = AppStart.playerService().get();
            MainActivityDrawerNavigation main = Robolectric.buildActivity(MainActivityDrawerNavigation.class, next).setup().get();
            AppStart.settle(1000);
            // The player's framework session is handed to SessionLink, which sends it the commands
            // of controllers whose token no Session shadow has registered yet.
            SessionLink.session = (android.media.session.MediaSession) player.mediaSession.getMediaSession();
            Context context = RuntimeEnvironment.getApplication();
            // The device's shared storage is mounted.
            for (File dir : context.getExternalFilesDirs(Environment.DIRECTORY_PODCASTS)) {
                ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            }
            record(main, player, "Radyo Bir");
            record(main, player, "Haber Radyo");

            // Two record calls must leave two rows, each an .mp3 whose size on disk equals its
            // stored fileLength.
            List<Record> records = RecordFiles.getDao(context).loadAll();
            assertEquals(2, records.size());
            for (Record record : records) {
                assertTrue(record.fileName, record.fileName.endsWith(".mp3"));
                File mp3 = RecordFiles.getFile(context, record.fileName);
                assertTrue(mp3.length() > 0);
                assertEquals(Long.valueOf(mp3.length()), record.fileLength);
            }

            // The drawer's recordings group: its first tab lists all recordings.
            main.drawerLayout.openDrawer(GravityCompat.START);
            // action_other opens the recordings group, and flag 0 runs its menu action as a plain
            // selection.
            main.navigationView.getMenu().performIdentifierAction(R.id.action_other, 0);
            AppStart.settle(1000);
            RecyclerView list = MainScreenTest.shownList(main);
            assertEquals(2, list.getAdapter().getItemCount());

            // The recording of the second station plays under that station's name.
            for (int i = 0; i < 2; i++) {
                // Rows are matched by the station name of their Record, because the test does not
                // fix the adapter's order.
                if ("Haber Radyo".equals(((Record) ((BaseRecyclerAdapter) list.getAdapter()).getItem(i)).getRadio().name)) {
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            AppStart.pass(3000);
            assertEquals("Haber Radyo", player.mediaSession.getController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            // While a recording plays the big player shows the repeat button; a tap repeats the recording
            // and tints the button, a second tap ends that.
            main.findViewById(R.id.player_bar).performClick();
            AppStart.settle(1000);
            MainScreenTest.drawFrame(main);
            ImageView repeat = main.findViewById(R.id.player_repeat);
            assertEquals(View.VISIBLE, repeat.getVisibility());
            assertEquals(main.getString(R.string.player_repeat), repeat.getContentDescription());
            repeat.performClick();
            AppStart.pass(1000);
            assertEquals(Player.REPEAT_MODE_ONE, player.player.getRepeatMode());
            // The tint must be the theme's colorSecondary applied in SRC_ATOP mode.
            assertEquals(new PorterDuffColorFilter(SettingsStore.resolveColorAttr(main, R.attr.colorSecondary), PorterDuff.Mode.SRC_ATOP), repeat.getColorFilter());
            repeat.performClick();
            AppStart.pass(1000);
            assertEquals(Player.REPEAT_MODE_OFF, player.player.getRepeatMode());

            // The row's star makes the recording a favourite.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favoriteIcon).performClick();
            AppStart.settle(1000);
            // Checked across all rows, since the test does not know which record sits at position
            // 0.
            assertTrue(RecordFiles.getDao(context).loadAll().stream().anyMatch(record -> Boolean.TRUE.equals(((Record) record).favourite)));

            // Delete from the row's menu, confirmed: the row leaves the list.
            long deleted = list.getAdapter().getItemId(0);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMenu).performClick();
            // The row menu opens as a popup window, and its list is found by type under the
            // content view.
            ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                // Items are matched by id rather than by position, so the order of the menu can
                // change without breaking the test.
                if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.menu_delete) {
                    menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
                }
            }
            AppStart.settle(300);
            // Deleting asks for confirmation, and the positive button of that newest dialog gives
            // it.
            Dialog confirm = ShadowDialog.getLatestDialog();
            ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle(1000);
            assertEquals(1, list.getAdapter().getItemCount());
            assertTrue(list.getAdapter().getItemId(0) != deleted);
            // The database must hold one record as well, not only the list.
            assertEquals(1, RecordFiles.getDao(context).loadAll().size());
        } finally {
            service.stop();
        }
    }

    /** Taps the station, records it a while with the record button, and stops the recording. */
    private static void record(MainActivityDrawerNavigation main, RadioPlayerService player, String station) throws InterruptedException {
        // The search starts at the decor view, so the station row is found wherever it is on
        // screen.
        tap(main.getWindow().getDecorView(), station);
        AppStart.pass(3000);
        // The button must be in its record state before the first click.
        assertEquals(main.getString(R.string.player_record), main.findViewById(2131362508).getContentDescription());
        main.findViewById(2131362508).performClick(); // record
        // The click asks for the player service to be started with a command, and deliver hands
        // that command over so recording begins.
        deliver(player);
        AppStart.pass(3000);
        assertTrue(main.mainViewModel.recording.getValue());
        main.findViewById(2131362508).performClick(); // stop recording
        deliver(player);
        // Five seconds give the stop and the conversion from WAV to MP3 time to finish before the
        // next station or the database checks.
        AppStart.pass(5000);
    }

    /** Taps the list row showing the text. */
    private static boolean tap(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches the plain
        // text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
            // When the row has no click listener performClick returns false, and the search goes
            // on to later views.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first view of the type under the view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, so a matching root is returned.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when no view of the type is under the view.
        return null;
    }

    /** Hands the service the commands the app started it with, as the system would. */
    private static void deliver(RadioPlayerService player) throws InterruptedException {
        // Settling first lets the click's start request reach the queue before it is drained.
        AppStart.settle(500);
        Intent command;
        // getNextStartedService removes each intent it returns, so the loop replays every queued
        // command once and in order.
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            player.onStartCommand(command, 0, 1);
        }
    }
}
