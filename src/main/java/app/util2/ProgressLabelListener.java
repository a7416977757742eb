/*
 * Mirrors seek bar movement into a label with the same plus-10 offset as ProgressApplyListener, so
 * progress 25 shows 35.
 */
package app.util2;

import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class ProgressLabelListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final WeakReference<TextView> textViewRef;

    public ProgressLabelListener(WeakReference<TextView> textViewRef) {
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; programmatic setProgress calls leave it unchanged, and
        // a collected TextView is skipped.
        if (fromUser && textViewRef.get() != null) {
            textViewRef.get().setText(String.valueOf(progress + 10));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
