/*
 * Draws a home screen widget. For Pro users it shows the current station with play/pause, previous
 * and next buttons; for everyone else it shows a panel that opens billing through SplashActivity.
 * updateWidgets reads the current radio from RadioPlaybackViewModel and its cached logo, then
 * calls renderWidget, which other code can also call with live playback state. The static
 * widgetEnabled flag is shared by every call: it starts null, is filled from AppWidgetManager on
 * first use, and is then kept current by onEnabled and onDisabled, so nothing is drawn while no
 * widget is placed.
 */
package idu.com.radio.radyoturk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import app.cache.CacheManager;

import idu.com.radio.radyoturk.preferences.PreferencesManager;
import idu.com.radio.radyoturk.service.RadioNotificationActionReceiver;

import app.util2.NotificationFlags;

import app.data.Radio;
import app.playback.RadioPlaybackViewModel;

public class SmallAppWidget extends AppWidgetProvider {
    /**
     * Has three states: null means not yet checked, false skips all drawing, and true allows it.
     * Because it is static, it lasts only as long as the process.
     */
    public static Boolean widgetEnabled = null;
    public static void updateWidgets(final Context context) {
        // Example: with two widgets placed, getAppWidgetIds returns two ids and the flag becomes
        // true; with none placed it becomes false.
        if (widgetEnabled==null){
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, SmallAppWidget.class));
            widgetEnabled = ids != null && ids.length > 0;
        }
        if (widgetEnabled){
            // hasPro is read on every call, so a change in Pro status shows up on the next update.
            if (((MainApplication) context.getApplicationContext()).getStorage().hasPro) {
                Radio current = RadioPlaybackViewModel.getInstance(context).currentItem.radio;
                if (current == null) {
                    // No station is selected: draw the player with an empty title, the default
                    // logo, and both previous and next visible.
                    renderWidget(context, false, true, true, "", null, null);
                    return;
                }
                CacheManager cacheManager = new CacheManager( ((Context) context));
                // The image URL is the configured image base URL joined with the station's
                // description. The cache key comes separately from CacheManager.keyFor, and a
                // cache miss gives null, which renderWidget replaces with the default logo.
                String url = PreferencesManager.getInstance(context).getImageUrl() + current.description;
                String name = current.name;
                Bitmap cachedBitmap = cacheManager.load(url, CacheManager.keyFor(current));
                // isPlaying is passed as false, so the widget shows the play icon and a tap sends
                // the play action.
                renderWidget(context, false, true, true, name, null, cachedBitmap);
            } else {
                showBillingWidget(context);
            }
        }
    }
    public static void showBillingWidget(Context context) {
        RemoteViews remoteViews;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_billing_small_layout);
        Intent mainActivityIntent = new Intent(context.getApplicationContext(), SplashActivity.class);
        // The SHOW_BILLING action makes scheduleNavigation in SplashActivity use a wait of 0.
        mainActivityIntent.setAction("SHOW_BILLING");
        mainActivityIntent.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        // Uses request code 0, as the root intent in renderWidget does. The two intents carry
        // different actions, so they are separate PendingIntents, and FLAG_UPDATE_CURRENT
        // refreshes only its own extras.
        remoteViews.setOnClickPendingIntent(R.id.widgetSmallLayoutRoot, PendingIntent.getActivity(context.getApplicationContext(), 0, mainActivityIntent, NotificationFlags.withImmutableFlag( PendingIntent.FLAG_UPDATE_CURRENT)) );
        // Instruct the widget manager to update the widget
        AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(new ComponentName(context, SmallAppWidget.class), remoteViews);
    }

    public static void renderWidget(Context context, boolean isPlaying, boolean hasPrevious, boolean hasNext, String radioName, String streamPosition, Bitmap radioLogo) {
        // The lazy check is repeated because renderWidget can be called directly, without going
        // through updateWidgets.
        if (widgetEnabled==null){
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, SmallAppWidget.class));
            widgetEnabled = ids != null && ids.length > 0;
        }

        if (widgetEnabled){
            // Without Pro, the arguments are ignored and the billing panel is drawn instead.
            if (((MainApplication) context.getApplicationContext()).getStorage().hasPro) {
                // Construct the RemoteViews object
                RemoteViews remoteViews;
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_small_layout);

                // While playing, the button sends the pause action, otherwise play, so callers
                // must pass the real playback state or the button will do the opposite.
                remoteViews.setOnClickPendingIntent(R.id.mainButtonPlay, RadioNotificationActionReceiver.createActionPendingIntent(context, isPlaying ? "idu.com.radio.radyoturk.service.radioplayerservice.action.pause" : "idu.com.radio.radyoturk.service.radioplayerservice.action.play"));
                remoteViews.setOnClickPendingIntent(R.id.mainButtonPrev, RadioNotificationActionReceiver.createActionPendingIntent(context, "idu.com.radio.radyoturk.service.radioplayerservice.action.prev"));
                remoteViews.setOnClickPendingIntent(R.id.mainButtonNext, RadioNotificationActionReceiver.createActionPendingIntent(context, "idu.com.radio.radyoturk.service.radioplayerservice.action.next"));
                Intent mainActivityIntent = new Intent(context.getApplicationContext(), SplashActivity.class);

                // Extra and action tell SplashActivity this launch came from the widget;
                // SINGLE_TOP reuses a SplashActivity already on top.
                mainActivityIntent.putExtra("AUTOCHOOSERADIO", true);
                mainActivityIntent.setAction("idu.com.radio.radyoturk.service.radioplayerservice.action.main");
                mainActivityIntent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                remoteViews.setOnClickPendingIntent(R.id.widgetSmallLayoutRoot, PendingIntent.getActivity(context.getApplicationContext(), 0, mainActivityIntent, NotificationFlags.withImmutableFlag( PendingIntent.FLAG_UPDATE_CURRENT)) );


                remoteViews.setImageViewResource(R.id.mainButtonPlay, isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
                remoteViews.setTextViewText(R.id.mainTitle, radioName);
                // INVISIBLE rather than GONE keeps the button's space, so the title does not
                // shift.
                remoteViews.setViewVisibility(R.id.mainButtonPrev, hasPrevious ? View.VISIBLE : View.INVISIBLE);
                remoteViews.setViewVisibility(R.id.mainButtonNext, hasNext ? View.VISIBLE : View.INVISIBLE);
                // A null or whitespace-only position hides the subtitle; otherwise " 3:15 " is
                // shown as "  -  3:15".
                if (streamPosition == null || streamPosition.trim().isEmpty()) {
                    remoteViews.setTextViewText(R.id.miniSubtitle, "");
                    remoteViews.setViewVisibility(R.id.miniSubtitle, View.INVISIBLE);
                } else {
                    remoteViews.setTextViewText(R.id.miniSubtitle, "  -  " + streamPosition.trim());
                    remoteViews.setViewVisibility(R.id.miniSubtitle, View.VISIBLE);
                }
                if (radioLogo != null) {
                    remoteViews.setImageViewBitmap(R.id.mainLogo, radioLogo);
                } else {
                    // Falls back to a bundled image when no logo bitmap was supplied.
                    remoteViews.setImageViewResource(R.id.mainLogo, 2131755008);
                }
                // Instruct the widget manager to update the widget
                AppWidgetManager.getInstance(context.getApplicationContext()).updateAppWidget(new ComponentName(context, SmallAppWidget.class), remoteViews);
            }else {
                showBillingWidget(context);
            }
        }
    }

    @Override
    public final void onDisabled(@NonNull Context context) {
        // Keeps the shared flag current when the last widget is removed, so later updates skip
        // drawing.
        widgetEnabled = false;
    }

    @Override
    public final void onEnabled(@NonNull Context context) {
        widgetEnabled = true;
    }

    @Override
    public final void onUpdate(Context context, @NonNull AppWidgetManager appWidgetManager, @NonNull int[] appWidgetIds) {
        // The widget ids are ignored: updateAppWidget by ComponentName updates every placed
        // instance.
        updateWidgets(context);
    }
}
