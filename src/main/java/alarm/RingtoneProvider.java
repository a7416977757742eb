/*
 * Wraps RingtoneManager for alarm playback using the Context it keeps. getRingtone turns a stored
 * uri string into a Ringtone routed to the alarm stream. playFallback starts a system default
 * sound when the caller gives up on that one.
 */
package alarm;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Gives the ringtone of an alarm, and plays the default alarm sound when that one cannot be
 * played.
 */
public final class RingtoneProvider {
    public final Context context;

    public RingtoneProvider(Context context) {
        this.context = context;
    }

    /**
     * The ringtone at uri, played on the alarm stream; throws when uri is missing or names no
     * ringtone.
     */
    public final Ringtone getRingtone(String uri) {
        // RingtoneManager returns null when it cannot make a ringtone from the uri; the check
        // below turns that into the exception.
        Ringtone ringtone = RingtoneManager.getRingtone(context, Uri.parse(uri));
        if (ringtone == null) {
            throw new IllegalArgumentException("No ringtone for " + uri);
        }
        // USAGE_ALARM makes the sound follow the alarm volume rather than the ringer volume. It is
        // set here, before the caller plays it.
        ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
        return ringtone;
    }

    /**
     * Plays the default alarm sound, or the default notification sound where no alarm sound is
     * set.
     */
    public final Ringtone playFallback() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        // The result can be null when no ringtone could be made. The method then returns null
        // without playing anything, so callers must check it before stopping it.
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            // Playback has already started when this returns; stopping it is up to the caller that
            // holds the Ringtone.
            ringtone.play();
        }
        return ringtone;
    }
}
