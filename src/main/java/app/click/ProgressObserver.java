/*
 * Observes the main screen's LiveData and acts by kind. Kind 0 takes a playback position in
 * milliseconds and shows it in the label and the seek bar. Any other kind takes a single-content
 * event with a key; when the key names the song now playing, it re-runs a metadata task on the
 * current metadata.
 */
package app.click;

import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import android.text.format.DateUtils;

import app.data.CompositeKey;
import app.hls.playlist.MetadataTask;
import app.util2.AppExecutors;
import app.util2.Event;

public final class ProgressObserver implements Observer {
    public final int kind;
    public final MainActivity fragment;

    public ProgressObserver(MainActivity fragment, int number) {
        this.kind = number;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object input) {
        MainActivity fragment = this.fragment;
        switch (kind) {
            case 0:
            final Long value = (Long) input;
            // Negative positions and positions past the known duration are skipped, as is any
            // position while the duration is null. Example: 125000 ms shows "2:05" and sets the
            // bar to 125000.
            if (value >= 0) {
                PlayerViewModel model = fragment.mainViewModel;
                if (model != null && model.duration.getValue() != null && value <= model.duration.getValue()) {
                    fragment.volumeLabel.setText(DateUtils.formatElapsedTime(value / 1000));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ApiCompat.setSeekBarProgress(fragment.volumeSeekBar, value.intValue());
                    } else {
                        fragment.volumeSeekBar.setProgress(value.intValue());
                    }
                }
            }
            break;

            default:
            final Event<String> event = (Event<String>) input;
            if (event != null) {
                String key = event.getContent();
                PlayerViewModel model = fragment.mainViewModel;
                if (model != null && key != null && !key.isEmpty()) {
                    LiveData<CompositeKey> ck = model.nowPlaying;
                    // Keys are compared as strings with the now-playing key; a different or empty
                    // key does nothing.
                    if (ck.getValue() != null && String.valueOf(ck.getValue().key).equals(key)) {
                        MediaMetadataCompat md = model.musicRepository.metadata.getValue();
                        // Without current metadata no task is started.
                        if (md != null) {
                            AppExecutors.getInstance().execute(new MetadataTask(model, 1, md));
                        }
                    }
                }
            }
            break;
        }
    }
}
