/*
 * Looks up the device's default alarm sound through RingtoneManager and returns it as a string,
 * using the context given at construction.
 */
package app.alarm.listeners;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * The sound a new alarm falls back to when its station cannot be played: the device's default
 * alarm sound.
 */
public final class DefaultStationProvider {
    public final Context context;

    public DefaultStationProvider(Context context) {
        this.context = context;
    }

    /**
     * The URI of the default alarm sound, or null when the device has none.
     */
    public final String getDefaultStation() {
        // getActualDefaultRingtoneUri reads the current setting for the alarm type and can give
        // null, which the next line passes on unchanged.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        return uri != null ? uri.toString() : null;
    }
}
