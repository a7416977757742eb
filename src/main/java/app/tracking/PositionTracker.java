/*
 * A new Cursor starts at -1, so it tracks nothing until a position is set.
 */
package app.tracking;

/**
 * Remembers a list position; -1 means nothing is tracked.
 */
public final class PositionTracker {
    public static final class Cursor {
        public int position = -1;
    }
}
