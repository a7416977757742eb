// Stand-in for Firebase datatransport (not served): its logging helper (to logcat).
package S1;

import android.util.Log;

public final class a_2 {
    /** The logcat tag for a data transport class. */
    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    /** Logs the message with %n replaced by the number. */
    public static void a(int number, String tag, String message) {
        Log.d("TRuntime." + tag, message.replace("%n", String.valueOf(number)));
    }
}
