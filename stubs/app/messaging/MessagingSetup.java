// Stand-in for Firebase Messaging's proxy notification initializer (not served): there is
// nothing to set up without Google Play services.
package app.messaging;

import android.content.Context;

public final class MessagingSetup {
    public static void init(Context context) {
    }
}
