// Stand-in for Firebase Messaging's EnhancedIntentService (not served): handles one intent.
package x5;

import android.content.Intent;

public interface l_2 {
    void a(Intent intent);
}
