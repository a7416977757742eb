// Stand-in for Firebase common's FirebaseApp (not served): the app context it runs with.
package M4;

import android.content.Context;

public class e_2 {
    public final Context a;

    public e_2(Context a) {
        this.a = a;
    }

    /** Checks that the app was not deleted; this one never is. */
    public void a() {
    }
}
