/*
 * Observes main-screen LiveData by kind: kind 0 applies a duration in milliseconds, kind 1 starts
 * a station from a keyed event, and any other kind shows or hides the next control.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.Observer;

import android.text.format.DateUtils;

import app.util2.AppExecutors;
import app.util2.Event;

public final class ViewUpdateObserver implements Observer {
    public final int kind;
    public final MainActivity fragment;

    public ViewUpdateObserver(MainActivity fragment, int number) {
        this.kind = number;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object input) {
        MainActivity fragment = this.fragment;
        switch (kind) {
            case 0:
                final Long value = (Long) input;
                // Zero or negative durations are ignored. Example: 180000 ms shows "3:00" and sets
                // the seek bar's maximum to 180000, the same unit as the positions.
                if (value > 0) {
                    fragment.durationText.setText(DateUtils.formatElapsedTime(value / 1000));
                    fragment.volumeSeekBar.setMax(value.intValue());
                }
                break;

            case 1:
                final Event<String> event = (Event<String>) input;
                if (event != null) {
                    String key = event.getContent();
                    if (key != null && !key.isEmpty()) {
                        if (fragment.mainViewModel != null) {
                            // PlayStationTask runs on the app executor with the view model, true
                            // and the key.
                            AppExecutors.getInstance().execute(new PlayStationTask(fragment.mainViewModel, true, key));
                        }
                    }
                }
                break;

            default:
                final Boolean enabled = (Boolean) input;
                // A disabled next button keeps its place in the layout but is invisible, and is
                // dimmed to alpha 100 of 255.
                fragment.setChildVisibility( 2131362125, 2131362508, enabled ? View.VISIBLE : View.INVISIBLE);
                fragment.nextButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                fragment.nextButton.setEnabled(enabled);
                fragment.nextButton.setImageAlpha(enabled ? 255 : 100);
                break;
        }
    }
}
