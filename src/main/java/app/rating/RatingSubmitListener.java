/*
 * Handles the submit button of the rating dialog. A rating at or above the threshold opens a
 * dialog linking to the store, and a lower rating opens a feedback form. Either way the never-show
 * flag is written and the first dialog is closed, so one submission stops future prompts unless
 * sessionsRequired is 1. The follow-up dialogs use the same theme as the first.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;

import idu.com.radio.radyoturk.R;

public final class RatingSubmitListener implements DialogInterface.OnClickListener {
    public final RatingDialog ratingDialog;
    public final AppCompatRatingBar ratingBar;
    public final Activity activity;
    /**
     * Theme resource id, unboxed for each builder, so it must not be null.
     */
    public final Integer theme;

    public RatingSubmitListener(RatingDialog ratingDialog, AppCompatRatingBar ratingBar, Activity activity, Integer num) {
        this.ratingDialog = ratingDialog;
        this.ratingBar = ratingBar;
        this.activity = activity;
        this.theme = num;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RatingDialog ratingDialog2 = this.ratingDialog;
        ratingDialog2.getClass();
        // Example: with the default threshold of 1.0, a rating of one star or more goes to the
        // store dialog and zero stars goes to the feedback form.
        if (this.ratingBar.getRating() >= ratingDialog2.ratingThreshold) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, this.theme.intValue());
            builder.setTitle(R.string.review_title);
            // Dialog message text
            builder.setMessage(builder.getContext().getText(R.string.review_message));
            builder.setPositiveButton(R.string.rate_play_store, new RatingActionListener(ratingDialog2, 0, this.activity));
            builder.setNegativeButton(R.string.review_later, new CancelListener(0));
            // Not cancelable
            builder.setCancelable(false);
            builder.show();
        } else {
            View inflate = this.activity.getLayoutInflater().inflate(R.layout.rating_feedback_dialog, null);
            // Both fields come from the inflated feedback layout and are read only when send is
            // pressed.
            EditText messageField = (EditText) inflate.findViewById(R.id.message);
            EditText subjectField = (EditText) inflate.findViewById(R.id.subject);
            AlertDialog.Builder feedbackBuilder = new AlertDialog.Builder(this.activity, this.theme.intValue());
            feedbackBuilder.setTitle(this.activity.getText(R.string.rating_leave_feedback));
            feedbackBuilder.setView(inflate);
            feedbackBuilder.setPositiveButton(R.string.rating_send_feedback, new FeedbackSubmitListener(ratingDialog2, subjectField, messageField, this.activity));
            feedbackBuilder.setNegativeButton(R.string.nope, new DismissListener(0));
            feedbackBuilder.setCancelable(false);
            feedbackBuilder.show();
        }
        // Written before the follow-up dialog is answered, so choosing later or nope there still
        // leaves the prompt disabled.
        SharedPreferences.Editor edit = this.activity.getApplicationContext().getSharedPreferences("RatingDialog", 0).edit();
        edit.putBoolean("rate_show_never", true);
        edit.apply();
        // Closes the first rating dialog through the reference that show stored; a RatingDialog
        // whose show was never called would throw here.
        ratingDialog2.dialog.dismiss();
    }
}
