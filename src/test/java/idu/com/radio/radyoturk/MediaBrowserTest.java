/*
 * Connects a MediaBrowserCompat client to the app's player service and walks its media tree from
 * the root down to one genre's stations, checking ids and titles at each level. In the ids it
 * checks, folders are slash-separated paths ending in "/", and a playable station's id is its bare
 * station id. AppStart.toMainScreen runs first, so the stations are synced before the tree is
 * browsed. Connecting and loading children both answer asynchronously, so the helpers poll with
 * AppStart.settle.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import idu.com.radio.radyoturk.service.RadioPlayerService;
import stationservice.StationService;

/** A car or wear client browses the player service's media tree down to a genre's stations. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserTest {

    /** Connects a client the way a car host does, with the given root hints. */
    static MediaBrowserCompat connect(Bundle hints) throws InterruptedException {
        MediaBrowserCompat browser = new MediaBrowserCompat(RuntimeEnvironment.getApplication(),
                new ComponentName(RuntimeEnvironment.getApplication(), RadioPlayerService.class),
                new MediaBrowserCompat.ConnectionCallback(), hints);
        browser.connect();
        // Waits up to 100 × 50 ms, about 5 s, for the connection callback, then fails with a
        // message rather than browsing unconnected.
        for (int i = 0; i < 100 && !browser.isConnected(); i++) AppStart.settle(50);
        assertTrue("browser not connected", browser.isConnected());
        return browser;
    }

    /** The children the service sends for parentId, as "mediaId|title". */
    static List<String> children(MediaBrowserCompat browser, String parentId) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // A list serves as the flag because the anonymous callback can only capture effectively
        // final locals.
        List<Boolean> loaded = new ArrayList<>();
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                for (MediaBrowserCompat.MediaItem item : items) shown.add(item.getMediaId() + "|" + item.getDescription().getTitle());
                loaded.add(true);
            }
        });
        for (int i = 0; i < 100 && loaded.isEmpty(); i++) AppStart.settle(50);
        // Unsubscribing before returning keeps a later push for this parent from adding to a list
        // the caller already holds.
        browser.unsubscribe(parentId);
        // Exactly one delivery is required: none means the service never answered within the wait.
        assertEquals("children of " + parentId + " not sent", 1, loaded.size());
        return shown;
    }

    @Test
    public void carBrowsesGenreToStations() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            // Null hints: a client that asks for no particular root.
            MediaBrowserCompat browser = connect(null);
            assertEquals("ROOT", browser.getRoot());
            // Compares the whole list in order, so an extra or reordered top-level folder fails.
            assertEquals(List.of("1/|Home", "100/|Genres", "300/|Playlists"), children(browser, "ROOT"));
            List<String> folders = children(browser, "100/");
            assertTrue(folders.toString(), folders.contains("100/140/|Genre"));
            List<String> genres = children(browser, "100/140/");
            assertTrue(genres.toString(), genres.contains("100/140/1/|Pop"));
            // The genre's stations, playable under their station ids.
            assertEquals(List.of("1|Radyo Bir", "3|Türkü FM", "4|Radio Berlin Türk"), children(browser, "100/140/1/"));
            browser.disconnect();
        } finally {
            service.stop();
        }
    }
}
