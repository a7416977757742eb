/*
 * Tests the genre settings screen against the stations the local service supplies. The first test
 * reorders genres through the fragment's adapter, saves from the menu, and reloads the moved genre
 * from the database to check its stored sort order. The second unticks the News genre, saves,
 * hands the settings' result back to the main screen so it rebuilds, and checks that the
 * all-stations tab has lost that genre's only station. Both go through the app's database, reached
 * through the singleton DatabaseManager.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import app.data.Genre;
import app.data.Radio;
import app.dispatch2.RadioAdapter;
import app.playback.NavigationStore;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesActivity;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import stationservice.StationService;

/** Settings, "Genres": a moved genre keeps its new place once saved; an unticked genre's stations leave the station lists. */
@RunWith(RobolectricTestRunner.class)
public class GenreFilterTest {

    @Test
    public void movedGenreIsSavedInItsNewPlace() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            PreferencesActivity settings = SettingsTest.openSettings(service);
            Intent next = SettingsTest.click(settings, 2131362187);
            assertEquals(GenrePreferencesActivity.class.getName(), next.getComponent().getClassName());
            GenrePreferencesActivity genres = Robolectric.buildActivity(GenrePreferencesActivity.class, next).setup().get();
            // Lets the genre list load before its adapter is counted.
            AppStart.settle(500);

            GenrePreferencesFragment fragment = (GenrePreferencesFragment) genres.getSupportFragmentManager().findFragmentById(R.id.genre_fragment);
            RecyclerView list = genres.findViewById(R.id.listView);
            // Count read straight from the genre table; the list must show every stored genre.
            long stored = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.count();
            // At least two genres are needed for the move from index 0 to 1 below.
            assertTrue(stored > 1);
            assertEquals(stored, list.getAdapter().getItemCount());

            // A drag of the first row onto the second, as the row's touch helper does it.
            Genre first = fragment.adapter.getItemAt(0);
            // The fragment's change listener is passed as the callback, so the view model hears of
            // the move just as it would from a drag.
            fragment.adapter.moveItem(0, 1, fragment.selectionListener::onItemsChanged);
            AppStart.settle(200);
            // The move must mark the view model as having unsaved changes.
            assertTrue(fragment.genreViewModel.hasChanges.getValue());

            shadowOf(genres).clickMenuItem(R.id.action_save);
            AppStart.settle(1000);
            // Detaching clears the DAO's cached entities, so the load below reads the row from the
            // database and not the object already in memory.
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.detachAll();
            Genre saved = (Genre) DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.load(first.id);
            // Moved from index 0 to index 1, the genre's saved sortOrder is 1.
            assertEquals(Integer.valueOf(1), saved.sortOrder);
            assertTrue(genres.isFinishing());
        } finally {
            service.stop();
        }
    }

    @Test
    public void untickedGenresStationsLeaveTheStationList() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            PreferencesActivity settings = SettingsTest.openSettings(main);
            GenrePreferencesActivity genres = Robolectric.buildActivity(GenrePreferencesActivity.class, SettingsTest.click(settings, 2131362187)).setup().get();
            AppStart.settle(500);

            // "News" holds one station, Haber Radyo; its row's check box is ticked off.
            RecyclerView list = genres.findViewById(R.id.listView);
            // A hand-made measure and layout pass makes the RecyclerView create its rows; the 4000
            // pixel height leaves room for all of them.
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            CheckBox news = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row is itself a CheckBox, and every genre starts ticked.
                CheckBox row = (CheckBox) list.getChildAt(i);
                assertTrue(row.isChecked());
                if ("News".contentEquals(row.getText())) news = row;
            }
            // news stays null if no row reads News, and this call then throws.
            news.performClick();
            assertFalse(news.isChecked());
            shadowOf(genres).clickMenuItem(R.id.action_save);
            AppStart.settle(1000);
            assertTrue(genres.isFinishing());

            // Back on the main screen, which the settings tell to rebuild.
            settings.finish();
            // Robolectric does not deliver an activity result when the settings finish, so it is
            // handed to the main screen here.
            shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
            // The rebuilt main screen is built from the intent the old one started.
            main = Robolectric.buildActivity(MainActivityDrawerNavigation.class, AppStart.waitForNextActivity(main)).setup().get();
            AppStart.settle(1000);
            RadioAdapter all = (RadioAdapter) StationListsTest.showTab(main, NavigationStore.NavigationList.LIST_RADIO_ALL).getAdapter();
            // Three stations remain in the all-stations list once the News station is filtered
            // out.
            assertEquals(3, all.getItemCount());
            for (int i = 0; i < all.getItemCount(); i++) {
                assertFalse("Haber Radyo".equals(((Radio) all.getItem(i)).name));
            }
        } finally {
            service.stop();
        }
    }
}
