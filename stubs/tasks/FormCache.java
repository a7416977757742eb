// Stand-in for the UMP consent SDK (not served): the cache of the privacy options form. The
// stand-in never loads a form, so the reference stays empty.
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class FormCache {
    /** The loaded form (an app.status.ActivityRequester), or empty. */
    public final AtomicReference formReference = new AtomicReference();
    public final Executor executor = Executors.newSingleThreadExecutor();
    /** Whether a form is loaded and waiting; the stand-in never has one. */
    public volatile boolean ready;
    /** Loads the next form into this cache; the stand-in's loads nothing. */
    public final Loader loader = cache -> { };

    /** Loads a form into a cache. */
    public interface Loader {
        void load(FormCache cache);
    }
}
