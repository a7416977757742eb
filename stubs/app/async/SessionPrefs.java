// Stand-in for GMS measurement's stored settings (not served): values are kept in memory only.
package app.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

public class SessionPrefs {
    public final StringValue referrer = new StringValue();
    public final LongValue referrerTime = new LongValue();
    public final LongValue sessionId = new LongValue();
    public final BooleanValue backgrounded = new BooleanValue();
    /** Opens the stored measurement settings; unset until a measurement core gives it. */
    public Context context;
    private final SparseArray<Long> eventTimes = new SparseArray<>();
    private final ConsentSettings consent = new ConsentSettings();

    /** Last sent time of each event kind. */
    public SparseArray<Long> eventTimes() {
        return eventTimes;
    }

    public ConsentSettings consent() {
        return consent;
    }

    /** No session is ever started here, so every session counts as expired. */
    public boolean isExpired(long nowMillis) {
        return true;
    }

    /** A stored string; null when unset. */
    public static final class StringValue {
        private String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    /** A stored number; 0 when unset. */
    public static final class LongValue {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public void checkOnWorker() {
    }

    /** The settings file the measurement SDK keeps its stored values in. */
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    /** A stored flag; false when unset. */
    public static final class BooleanValue {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }
}
