package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import app.data.Genre;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesActivity;
import idu.com.radio.radyoturk.preferences.genre.filter.GenrePreferencesFragment;
import stationservice.StationService;

/** Settings, "Genres": the synced genres are listed; a moved genre keeps its new place once saved. */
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
            AppStart.settle(500);

            GenrePreferencesFragment fragment = (GenrePreferencesFragment) genres.getSupportFragmentManager().findFragmentById(R.id.genre_fragment);
            RecyclerView list = genres.findViewById(R.id.listView);
            long stored = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.count();
            assertTrue(stored > 1);
            assertEquals(stored, list.getAdapter().getItemCount());

            // A drag of the first row onto the second, as the row's touch helper does it.
            Genre first = fragment.adapter.getItemAt(0);
            fragment.adapter.moveItem(0, 1, fragment.selectionListener::onItemsChanged);
            AppStart.settle(200);
            assertTrue(fragment.genreViewModel.hasChanges.getValue());

            shadowOf(genres).clickMenuItem(R.id.action_save);
            AppStart.settle(1000);
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.detachAll();
            Genre saved = (Genre) DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.genreDao.load(first.id);
            assertEquals(Integer.valueOf(1), saved.sortOrder);
            assertTrue(genres.isFinishing());
        } finally {
            service.stop();
        }
    }
}
