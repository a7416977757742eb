/*
 * One object serves four interfaces, and target holds what the chosen role needs: the main screen
 * for drawer item clicks, the player service for session metadata, a scheduled future for task
 * completion, or any value that g returns as is. Each method casts target directly, so the object
 * must be built with the type its role expects.
 */
package app.click;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

import java.util.concurrent.ScheduledFuture;

public final class ServiceBridge implements NavigationView.OnNavigationItemSelectedListener, R4.d_2, OnCompleteListener, MediaSessionConnector.MediaMetadataProvider {
    public final Object target;
    /** target, under the name the alarm screen's cancel button reads it by. */
    public final Object host;

    public ServiceBridge(Object target) {
        this.target = target;
        this.host = target;
    }

    // As the drawer's item listener: target is the main screen, which shows the tab group of the
    // chosen item.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivityDrawerNavigation activity = (MainActivityDrawerNavigation) target;
        int id = item.getItemId();
        // The player, settings and other items each show their tab group; ids not listed here
        // still close the drawer.
        if (id == R.id.action_player) {
            activity.showPlayerTabs(null);
        } else if (id == R.id.action_settings) {
            activity.showSettingsTabs(null);
        } else if (id == R.id.action_other) {
            activity.showOtherTabs(null);
        } else if (id == R.id.action_preferences) {
            // Settings open after an interstitial closes, or at once when none is shown.
            if (!activity.showAdThen(null, activity.serviceHelper)) {
                activity.serviceHelper.onDismissed();
            }
        }
        // Returning true lets the navigation view show the item as selected.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        RadioPlayerService service = (RadioPlayerService) target;
        MediaMetadataCompat metadata;
        // Uses the current media's metadata, or an empty MediaMetadataCompat when there is no
        // current media or it has none, so the connector never gets null.
        if (service.getCurrentMedia() != null && service.getCurrentMedia().metadata != null) {
            metadata = service.getCurrentMedia().metadata;
        } else {
            Bundle bundle = new Bundle();
            metadata = new MediaMetadataCompat.Builder().build();
        }
        return metadata;
    }

    /**
     * Cancels the scheduled future once the task completes, without interrupting it if it is
     * running; the task's result is not looked at.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

    /**
     * The container is not used.
     */
    @Override
    public Object g(R4.s_2 container) {
        return target;
    }

}
