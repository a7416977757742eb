/*
 * Static wrapper that hands seek bar progress to ViewUtils.
 */
package app.click;

import android.widget.SeekBar;

import app.billing.ViewUtils;

/** Calls of API 24 and later that the main screen makes only after checking the version. */
public final class ApiCompat {
    /**
     * The private constructor keeps the class from being instantiated; it has static members only.
     */
    private ApiCompat() {
    }

    /** Moves the seek bar to the position with the animated overload (API 24). */
    public static void setSeekBarProgress(SeekBar seekBar, int progress) {
        ViewUtils.setProgressAnimated(seekBar, progress);
    }
}
