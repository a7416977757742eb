/*
 * A single process-wide map whose keys are held weakly, so an entry disappears once its key is
 * collected.
 */
package viewsupport;

import java.util.WeakHashMap;

/**
 * Per-view state kept by the app's view helpers (the seek-bar dialog of the alarm editor reads it
 * before it builds its views).
 */
public final class ViewRegistry {
    public static final WeakHashMap viewStates = new WeakHashMap();
}
