/*
 * Holds only the Result value of the alarm editor's station picker. The private constructor keeps
 * RadioPicker itself from being created.
 */
package app.picker;

/**
 * The station picker of the alarm editor.
 */
public final class RadioPicker {

    private RadioPicker() {
    }

    /** What the picker hands back: the picked station's id and when it was picked. */
    public static final class Result {
        public final long radioId;
        public final long timestamp;

        public Result(long radioId, long timestamp) {
            this.radioId = radioId;
            this.timestamp = timestamp;
        }
    }
}
