// Stand-in for Firebase Crashlytics' UserMetadata (not served): custom keys of a session; the
// stand-in's store writes nothing, as no report is ever sent.
package Z4;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    /** Key store of the session files: g(sessionId, keys, internal) would write the keys. */
    public static final class Store {
        public void g(String sessionId, Map<String, String> keys, boolean internal) {
        }
    }

    /** Keys waiting to be written: a holds them, marked while unwritten; b the queued write. */
    public static final class a_2 {
        public final n_2 this$0;
        public final AtomicMarkableReference<d_2> a = new AtomicMarkableReference<>(new d_2(), false);
        public final AtomicReference<Runnable> b = new AtomicReference<>(null);
        public final boolean c;

        public a_2(n_2 owner, boolean internal) {
            this.this$0 = owner;
            this.c = internal;
        }
    }

    public final Store a = new Store();
    public final String c;

    public n_2(String sessionId) {
        this.c = sessionId;
    }
}
