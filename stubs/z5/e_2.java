// Stand-in for Firebase common's LibraryVersionComponent (not served): its VersionExtractor, which
// reads a library version from the app's context.
package z5;

import android.content.Context;

public final class e_2 {
    public interface a_2 {
        String c(Context context);
    }
}
