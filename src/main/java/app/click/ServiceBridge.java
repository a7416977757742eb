package app.click;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.material.navigation.NavigationView;

import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.service.RadioPlayerService;
import idu.com.radio.radyoturk.ui.main.MainActivityDrawerNavigation;

import java.util.concurrent.ScheduledFuture;

/**
 * One adapter for several callback interfaces; each method casts target to the type it expects, so
 * the same instance only suits the interface matching what it wraps.
 */
public final class ServiceBridge implements NavigationView.OnNavigationItemSelectedListener, R4.d_2, Y3.c_2, MediaSessionConnector.MediaMetadataProvider {
    public final Object target;

    public ServiceBridge(Object target) {
        this.target = target;
    }

    // As the drawer's item listener: target is the main screen, which shows the tab group of the
    // chosen item.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivityDrawerNavigation activity = (MainActivityDrawerNavigation) target;
        int id = item.getItemId();
        if (id == R.id.action_player) {
            activity.showPlayerTabs(null);
        } else if (id == R.id.action_settings) {
            activity.showSettingsTabs(null);
        } else if (id == R.id.action_other) {
            activity.showOtherTabs(null);
        }
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public MediaMetadataCompat getMetadata(Player player) {
        RadioPlayerService service = (RadioPlayerService) target;
        MediaMetadataCompat metadata;
        if (service.getCurrentMedia() != null && service.getCurrentMedia().metadata != null) {
            metadata = service.getCurrentMedia().metadata;
        } else {
            // An empty bundle gives callers a non-null metadata object when nothing is playing.
            Bundle bundle = new Bundle();
            metadata = new MediaMetadataCompat(bundle);
        }
        return metadata;
    }

    public void b(final Display display) {
        V2.i_2 helper = (V2.i_2) target;
        if (display != null) {
            // j is the frame period in nanoseconds, k is 80% of it; at 60 Hz j is 16666666 and k
            // is 13333332.
            helper.k = (helper.j = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Both values are set to the same large negative marker when the refresh rate is
            // unknown.
            helper.j = -9223372036854775807L;
            helper.k = -9223372036854775807L;
        }
    }

    @Override
    public void c(Y3.g_2 task) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override
    public Object g(R4.s_2 container) {
        return target;
    }

}
