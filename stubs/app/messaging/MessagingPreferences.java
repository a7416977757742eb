// Stand-in for Firebase Messaging's proxy notification preferences (not served).
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingPreferences {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
