/*
 * Robolectric test that walks the home pager's lists on one main screen, in order. It marks a
 * station as favourite and unmarks it, opens and leaves the genre and province drill-downs, checks
 * the empty recordings list and runs a search. Later steps reuse the station id and list total
 * taken from the first list. One step swaps the app's cached executor for a newest-first pool to
 * check that Back still lands on the right level when tasks run out of order.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseManager;
import app.data.Radio;
import app.dispatch2.RadioAdapter;
import app.playback.NavigationStore;
import app.util2.AppExecutors;
import country.CountryAdapter;
import genre.GenreAdapter;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;
import province.ProvinceAdapter;
import stationservice.StationService;

/** The station lists of the home pager: all stations, the favourite star, the favourites list, search. */
@RunWith(RobolectricTestRunner.class)
public class StationListsTest {

    /**
     * Finds the tab by list type rather than by position, so reordering tabs does not break
     * callers; it fails if that list has no tab, then selects it and returns the list shown after
     * settling.
     */
    static RecyclerView showTab(MainActivityDrawerNavigation main, int listType) throws InterruptedException {
        int index = main.tabAdapter.indexOf(listType);
        assertTrue("no tab for list " + listType, index >= 0);
        main.tabLayout.getTabAt(index).select();
        AppStart.settle(1000);
        return MainScreenTest.shownList(main);
    }

    /**
     * Loads the station by its id through the app's DAO, so assertions check what the app stored
     * rather than what a row shows.
     */
    static Radio station(long id) {
        return (Radio) DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.radioDao.load(id);
    }

    @Test
    public void starMarksFavouriteAndFavouritesListShowsIt() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            MainActivityDrawerNavigation main = AppStart.toMainScreen(service).get();
            RecyclerView all = showTab(main, NavigationStore.NavigationList.LIST_RADIO_ALL);
            RecyclerView.ViewHolder row = all.findViewHolderForAdapterPosition(0);
            assertNotNull("first row not laid out", row);
            // The first row's id follows the same station across the lists, and the total later
            // serves as the upper bound for the search result.
            long id = all.getAdapter().getItemId(0);
            int total = all.getAdapter().getItemCount();

            // The star on the row adds the station to the favourites.
            row.itemView.findViewById(2131362263).performClick();
            AppStart.settle(500);
            assertTrue(station(id).isFavorite);

            RecyclerView favourites = showTab(main, NavigationStore.NavigationList.LIST_RADIO_FAVORITES);
            // The favourites list must hold only the starred station, which assumes it started
            // empty.
            assertEquals(1, favourites.getAdapter().getItemCount());
            assertEquals(id, favourites.getAdapter().getItemId(0));

            // The star in the favourites list takes it out again.
            favourites.findViewHolderForAdapterPosition(0).itemView.findViewById(2131362263).performClick();
            AppStart.settle(500);
            assertTrue(!station(id).isFavorite);

            // Genres by their localized names; a genre's stations show the up arrow, Back returns to the genres.
            RecyclerView genres = showTab(main, NavigationStore.NavigationList.LIST_RADIO_GENRE);
            // tapStation finds any row by its text, here the genre named Pop, not only station
            // rows.
            PlaybackTest.tapStation(genres, "Pop");
            assertTrue(genres.getAdapter() instanceof RadioAdapter);
            // A disabled drawer indicator means the up arrow is showing; Back must then bring back
            // the genres and the drawer icon without finishing the screen.
            assertFalse(main.drawerToggle.isDrawerIndicatorEnabled());
            main.onBackPressed();
            AppStart.settle(1000);
            assertFalse(main.isFinishing());
            assertTrue(genres.getAdapter() instanceof GenreAdapter);
            assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());

            // A province's stations: Back returns to its country's provinces (up arrow), Back again to the
            // countries. The app's pool keeps no order: here, as a busy device's may, it runs the
            // newest of the tasks handed on while the first Back settles first.
            RecyclerView places = showTab(main, NavigationStore.NavigationList.LIST_RADIO_PROVINCE);
            PlaybackTest.tapStation(places, "Turkey");
            PlaybackTest.tapStation(places, "Istanbul");
            assertTrue(places.getAdapter() instanceof RadioAdapter);
            CountDownLatch busy = new CountDownLatch(1);
            // One-thread pool whose queue's offer pushes to the front, so queued tasks run newest
            // first, in reverse of the order they were submitted.
            ExecutorService lastFirst = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>() {
                @Override
                public boolean offer(Runnable task) {
                    return offerFirst(task);
                }
            });
            // This first task holds the only thread until the latch is released, so every task the
            // first Back hands on waits in the queue.
            lastFirst.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
            ExecutorService pool = AppExecutors.getInstance().cachedExecutor;
            // Swapped in only for the first Back; the app's own pool is restored before the latch
            // is released, so later steps use it as usual.
            AppExecutors.getInstance().cachedExecutor = lastFirst;
            main.onBackPressed();
            AppStart.settle(500);
            AppExecutors.getInstance().cachedExecutor = pool;
            // Releasing the latch lets the queued tasks run, newest first; the settle gives them
            // time to finish before the extra thread is shut down.
            busy.countDown();
            AppStart.settle(1000);
            lastFirst.shutdown();
            // Even with the reversed order, Back must end on the provinces with the up arrow still
            // showing, and a second Back must reach the countries.
            assertTrue(places.getAdapter() instanceof ProvinceAdapter);
            assertFalse("no up arrow on the provinces", main.drawerToggle.isDrawerIndicatorEnabled());
            main.onBackPressed();
            AppStart.settle(1000);
            assertFalse(main.isFinishing());
            assertTrue(places.getAdapter() instanceof CountryAdapter);
            assertTrue(main.drawerToggle.isDrawerIndicatorEnabled());

            // All recordings, with none made: its own empty text.
            View records = (View) showTab(main, NavigationStore.NavigationList.LIST_RECORD_ALL).getParent();
            assertEquals(View.VISIBLE, records.findViewById(R.id.emptyView).getVisibility());
            assertEquals(main.getString(R.string.records_all_empty_title), ((TextView) records.findViewById(R.id.emptyHeader)).getText().toString());

            // Search from the toolbar: the search page lists only stations whose name matches.
            String name = station(id).name;
            main.searchMenuItem.expandActionView();
            AppStart.settle(500);
            ((SearchView) main.searchMenuItem.getActionView()).setQuery(name.toLowerCase(), false);
            AppStart.settle(1000);
            RadioAdapter found = (RadioAdapter) MainScreenTest.shownList(main).getAdapter();
            // At least one hit, the station whose name was typed, and fewer than all stations,
            // which shows the search narrowed the list.
            assertTrue(found.getItemCount() > 0 && found.getItemCount() < total);
            for (int i = 0; i < found.getItemCount(); i++) {
                assertTrue(((Radio) found.getItem(i)).name.toLowerCase().contains(name.toLowerCase()));
            }
        } finally {
            service.stop();
        }
    }
}
