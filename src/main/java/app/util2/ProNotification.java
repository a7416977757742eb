/*
 * Posts a high-priority notification that opens BillingActivity when tapped. On Android O and
 * above it first creates the notification channel if the helper reports none. The builder must use
 * the same channel id string as the channel. A fixed notification id means a repeat call updates
 * the shown notification instead of adding a second one.
 */
package app.util2;

import app.async.NotificationHelper;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import idu.com.radio.radyoturk.AdHelper.BillingActivity;
import idu.com.radio.radyoturk.R;

import app.radio.support.RadioUtils;

public final class ProNotification {
    
    public static void showProNotification(Context context) {
        var manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotificationHelper.getProInfoChannel(manager) == null) {
                var channel = new NotificationChannel("idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_PRO_INFO", context.getString(R.string.title_notification_channel_pro_info), NotificationManager.IMPORTANCE_HIGH);
                // Channel settings take effect only when the channel is first created; a channel
                // already on the device keeps its earlier settings.
                channel.enableLights(false);
                channel.setVibrationPattern(new long[]{0});
                channel.enableVibration(true);
                channel.setShowBadge(true);
                channel.setDescription(context.getString(R.string.description_notification_channel_pro_info));
                manager.createNotificationChannel(channel);
            }
        }
        
        var builder = new NotificationCompat.Builder(context, "idu.com.radio.radyoturk.NOTIFICATION_CHANNEL_PRO_INFO");
        builder.setSmallIcon(R.drawable.ic_stat_rapp_icon_white);
        // Priority matters only below O; from O the channel importance applies instead.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setOnlyAlertOnce(true);
        CharSequence title = context.getText(R.string.notification_pro_info_title);
        CharSequence text = context.getText(R.string.notification_pro_info_text);
        builder.setContentTitle(title);
        Intent intent = new Intent(context, BillingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
        // intent; FLAG_IMMUTABLE is added on API 23 and up.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, NotificationFlags.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)));
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setContentText(text);
        var style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        builder.setStyle(style);

        Integer largeIconRes = 2131231174;
        Integer tint = 0xffff0000;
        Bitmap largeIcon;
        // If loading or tinting the first icon throws, the untinted play icon is used instead.
        try {
            largeIcon = RadioUtils.drawableToBitmap(RadioUtils.getTintedDrawable(context, largeIconRes, null), tint, null, null);
        } catch (Exception e) {
            largeIcon = RadioUtils.drawableToBitmap(RadioUtils.getTintedDrawable(context, R.drawable.ic_play, null), null, null, null);
        }
        builder.setLargeIcon(largeIcon);
        
        manager.notify(648, builder.build());
    }
}
