/*
 * One observer class for four indicators on the main screen, chosen by kind. Kinds 0 to 2 read the
 * value as a Boolean and set visibility or a tint on the activity's views. Any higher kind reads
 * the value as an event that carries an exception. Views the activity has not bound yet are
 * skipped, so a change that arrives early leaves them untouched.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util2.Event;
import app.util2.MessageHelper;
import app.util2.SettingsStore;
import idu.com.radio.radyoturk.R;
import idu.com.radio.radyoturk.exception.BaseCustomException;
import idu.com.radio.radyoturk.exception.SuccessException;

/**
 * Player indicators of the main screen. Kind 0: buffering shows the loading indicators of the mini
 * and big player. Kind 1: whether the station has a description shows or removes the big player's
 * info line. Kind 2: whether the station (or record) is a favourite tints the favourite button.
 * Kind 3: the outcome of setting the sleep timer; a failure shows its message.
 */
public final class PlayerIndicatorObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;

    public PlayerIndicatorObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Compared by identity with Boolean.TRUE, so both null and false hide the
                // indicators.
                int visibility = value == Boolean.TRUE ? View.VISIBLE : View.GONE;
                // Both bars get the same visibility, so the mini player and the big player agree.
                if (activity.loadingBar != null) activity.loadingBar.setVisibility(visibility);
                if (activity.progressBar != null) activity.progressBar.setVisibility(visibility);
                return;
            }
            case 1: {
                // The big player's constraint set keeps the visibility it sets on the line.
                int visibility = value == Boolean.TRUE ? View.VISIBLE : View.GONE;
                activity.setChildVisibility(R.id.player_expanded, R.id.player_info, visibility);
                if (activity.infoText != null) activity.infoText.setVisibility(visibility);
                return;
            }
            case 2:
                // Same tint as the record button: the theme colour when set, white (-1) when not.
                if (activity.shuffleButton != null) {
                    activity.shuffleButton.setColorFilter(value == Boolean.TRUE ? SettingsStore.resolveColorAttr(activity, R.attr.colorSecondary) : -1);
                }
                return;
            // Reached for kind 3 and for any other kind above 2; the cast expects an Event holding
            // an Exception.
            default: {
                Event<Exception> event = (Event<Exception>) value;
                // A null event leaves error null, so nothing is shown.
                Exception error = event == null ? null : event.getContent();
                // Only custom exceptions carry a display message. A SuccessException shows
                // nothing, and other exception types are ignored.
                if (error instanceof BaseCustomException && !(error instanceof SuccessException)) {
                    MessageHelper.showMessage(activity, ((BaseCustomException) error).getDisplayMessage(activity));
                }
                return;
            }
        }
    }
}
