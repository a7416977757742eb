// Stand-in for Firebase common's CustomThreadFactory (not served): the priority and strict mode
// policy its threads run their work under.
package S4;

import android.os.StrictMode;

public class a_2 {
    /** Thread priority (android.os.Process). */
    public final int c;
    /** Strict mode policy for the thread, or null. */
    public final StrictMode.ThreadPolicy d;

    public a_2(int c, StrictMode.ThreadPolicy d) {
        this.c = c;
        this.d = d;
    }
}
