/*
 * Decides when to prompt for an app rating and shows the first dialog. show checks a session
 * counter and a never-show flag in the "RatingDialog" shared preferences. It then shows a rating
 * bar with submit, never and later buttons. RatingSubmitListener reads the dialog field and
 * ratingThreshold, and the config's store link and feedback callback are used by the follow-up
 * listeners.
 */
package app.rating;

import app.click.DismissDialogListener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import idu.com.radio.radyoturk.R;

import app.text.UrlBuilder;

public final class RatingDialog {
    public final RatingConfig config;
    public AlertDialog dialog;
    /**
     * Copied from the config at construction, so later changes to the config's fields do not
     * affect this dialog.
     */
    public final int minSessions;
    public final float ratingThreshold;

    public static final class RatingConfig {
        public FeedbackCallback listener;
        public final String storeUrl;
        public int sessionsRequired = 1;
        public float ratingThreshold = 1.0f;

        public interface FeedbackCallback {
            void onFeedback(String subject, String message);
        }

        public RatingConfig(String str) {
            this.storeUrl = UrlBuilder.build("market://details?id=", str);
        }
    }

    public RatingDialog(RatingConfig ratingConfig) {
        this.config = ratingConfig;
        this.minSessions = ratingConfig.sessionsRequired;
        this.ratingThreshold = ratingConfig.ratingThreshold;
    }

    public final void show(Activity activity, Integer num) {
        Context applicationContext = activity.getApplicationContext();
        int i = this.minSessions;
        // With a session count of 1 the dialog is shown on every call
        if (i != 1) {
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("RatingDialog", 0);
            if (sharedPreferences.getBoolean("rate_show_never", false)) {
                return;
            }
            // The counter starts at 1 when absent. Each call below the threshold increments it and
            // returns, and the call that matches shows the dialog and resets the counter to 1.
            // Example with minSessions 3: counts 1 and 2 become 2 and 3 without showing, and at
            // count 3 the dialog shows and the counter returns to 1.
            int i2 = sharedPreferences.getInt("rate_session_count", 1);
            if (i != i2) {
                if (i > i2) {
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("RatingDialog", 0).edit();
                    edit.putInt("rate_session_count", i2 + 1);
                    edit.apply();
                    return;
                }
                // A stored count above minSessions restarts the cycle at 2 without showing the
                // dialog.
                SharedPreferences.Editor edit2 = applicationContext.getSharedPreferences("RatingDialog", 0).edit();
                edit2.putInt("rate_session_count", 2);
                edit2.apply();
                return;
            }
            SharedPreferences.Editor edit3 = applicationContext.getSharedPreferences("RatingDialog", 0).edit();
            edit3.putInt("rate_session_count", 1);
            edit3.apply();
        }
        View inflate = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        TextView textView = (TextView) inflate.findViewById(R.id.rating_message);
        AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) inflate.findViewById(R.id.ratingBar);
        appCompatRatingBar.setOnRatingBarChangeListener(new RatingBarListener());
        textView.setText(R.string.rating_description);
        // num is the theme resource id given to the builder; it is unboxed, so a null value
        // throws.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, num.intValue());
        builder.setTitle(activity.getText(R.string.rating_title));
        builder.setView(inflate);
        builder.setPositiveButton(R.string.rating_submit, new RatingSubmitListener(this, appCompatRatingBar, activity, num));
        // Neutral button: never ask again
        builder.setNeutralButton(R.string.never, new RatingDialogClickListener(this, activity, 0));
        builder.setNegativeButton(R.string.afternow, new DismissDialogListener(1));
        // Not cancelable, so back presses and outside taps cannot close it; one of the three
        // buttons must be used.
        builder.setCancelable(false);
        this.dialog = builder.show();
    }
}
