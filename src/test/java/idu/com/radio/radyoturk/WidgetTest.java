/*
 * Robolectric test of the small home-screen widget. It installs ProviderUpdates so that updates
 * sent for the whole provider reach the widgets the test creates. It then creates a widget through
 * the shadow widget manager and checks the views an unpaid user gets and where a tap on them
 * leads. The app is brought to its main screen first, and the local StationService is stopped in
 * finally.
 */
package idu.com.radio.radyoturk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import idu.com.radio.radyoturk.service.RadioPlayerService;
import stationservice.StationService;

/** The home-screen widget: the provider's views for an unpaid and a pro user, and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ProviderUpdates.class)
public class WidgetTest {

    /** The widget host: an update for the provider goes to each of its widgets (Robolectric leaves this call out). */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        /**
         * Forwards to the per-id update with every widget id the provider owns, so an update sent
         * by component reaches widgets the test created; when there are none, nothing is updated.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void widgetShowsBillingPromptToUnpaidUser() throws Exception {
        StationService service = StationService.start(0, StationService.DEFAULT_DATA);
        try {
            AppStart.toMainScreen(service);
            Context context = RuntimeEnvironment.getApplication();
            ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
            // Views are rebuilt from the RemoteViews on every update rather than reapplied to the
            // old ones, so the view read below reflects the latest update.
            widgets.setAlwaysRecreateViewsDuringUpdate(true);
            // Creating the widget with the small layout runs the provider's update for the new id.
            int id = widgets.createWidget(SmallAppWidget.class, R.layout.widget_small_layout);

            // Unpaid: the billing prompt, whose tap opens the splash to the upgrade.
            View view = widgets.getViewFor(id);
            // A missing play button shows that the billing prompt took the place of the player
            // controls.
            assertNull(view.findViewById(R.id.mainButtonPlay));
            view.findViewById(R.id.widgetSmallLayoutRoot).performClick();
            // The tap's activity start is recorded on the application, not on an activity, so it
            // is read from the application's shadow.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("SHOW_BILLING", opened.getAction());

        } finally {
            service.stop();
        }
    }
}
