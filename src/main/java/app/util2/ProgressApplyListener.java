/*
 * Dialog button handler that passes the seek bar's position plus 10 to a callback; progress 0
 * gives 10, and 40 gives 50.
 */
package app.util2;

import android.content.DialogInterface;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

public final class ProgressApplyListener implements DialogInterface.OnClickListener {
    public final WeakReference<ProgressCallback> callbackRef;
    public final WeakReference<SeekBar> seekBarRef;

    public ProgressApplyListener(WeakReference<ProgressCallback> callbackRef, WeakReference<SeekBar> seekBarRef) {
        this.callbackRef = callbackRef;
        this.seekBarRef = seekBarRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Does nothing once either weakly held object has been collected.
        if (callbackRef.get() != null && seekBarRef.get() != null) {
            callbackRef.get().setValue(seekBarRef.get().getProgress() + 10);
        }
    }
}
