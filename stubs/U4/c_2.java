// Stand-in for Firebase Crashlytics (not served): holds the native component once it is available.
package U4;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
