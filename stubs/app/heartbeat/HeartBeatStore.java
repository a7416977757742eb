// Stand-in for Firebase common's HeartBeatInfoStorage (not served): which days a heartbeat was
// recorded on, per user agent, in shared preferences.
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class HeartBeatStore {
    private static final String LAST_SENT = "fire-global";
    private final SharedPreferences preferences;

    public HeartBeatStore(Context context, String sessionKey) {
        this.preferences = context.getSharedPreferences("FirebaseHeartBeat" + sessionKey, Context.MODE_PRIVATE);
    }

    private static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** True once per UTC day: the first call of a day records that day as sent. */
    public synchronized boolean shouldSendHeartBeat(long millis) {
        String today = formatDate(millis);
        if (today.equals(preferences.getString(LAST_SENT, null))) {
            return false;
        }
        preferences.edit().putString(LAST_SENT, today).commit();
        return true;
    }

    /** Drops the recorded days of the user agents, keeping the last-sent day. */
    public synchronized void postHeartBeatCleanUp() {
        deleteAllHeartBeats();
    }

    /** Records the day of millis for the user agent. */
    public synchronized void storeHeartBeat(long millis, String userAgent) {
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(formatDate(millis));
        preferences.edit().putStringSet(userAgent, dates).commit();
    }

    public synchronized List<HeartBeatResult> getAllHeartBeats() {
        List<HeartBeatResult> results = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                results.add(new HeartBeatResult(entry.getKey(), new ArrayList<>((Set<String>) entry.getValue())));
            }
        }
        return results;
    }

    public synchronized void deleteAllHeartBeats() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                editor.remove(entry.getKey());
            }
        }
        editor.commit();
    }
}
