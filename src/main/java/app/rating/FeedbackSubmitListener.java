/*
 * Handles the send button of the feedback dialog built by RatingSubmitListener. It reads the
 * subject and message fields, and if the message is empty it shakes the message field and returns
 * early. Otherwise it hands both strings to the callback in the owning RatingDialog's config and
 * marks the rating prompt as never to show again.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import idu.com.radio.radyoturk.R;

public final class FeedbackSubmitListener implements DialogInterface.OnClickListener {
    public final RatingDialog ratingDialog;
    public final EditText subjectField;
    public final EditText messageField;
    public final Activity activity;

    public FeedbackSubmitListener(RatingDialog ratingDialog, EditText subjectField, EditText messageField, Activity activity) {
        this.ratingDialog = ratingDialog;
        this.subjectField = subjectField;
        this.messageField = messageField;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RatingDialog ratingDialog2 = this.ratingDialog;
        ratingDialog2.getClass();
        String subject = this.subjectField.getText().toString();
        String message = this.messageField.getText().toString();
        // An empty message returns before the callback and the preference write, so nothing is
        // sent or recorded; an empty subject is allowed.
        if (message.isEmpty()) {
            this.messageField.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
            return;
        }
        RatingDialog.RatingConfig.FeedbackCallback feedbackCallback = ratingDialog2.config.listener;
        // The callback is optional; with no listener set the feedback is dropped, but the
        // never-show flag is still written.
        if (feedbackCallback != null) {
            feedbackCallback.onFeedback(subject, message);
        }
        // Same preferences file and key that RatingDialog.show checks, so after this the prompt no
        // longer appears unless sessionsRequired is 1.
        SharedPreferences.Editor edit = this.activity.getApplicationContext().getSharedPreferences("RatingDialog", 0).edit();
        edit.putBoolean("rate_show_never", true);
        edit.apply();
        dialogInterface.dismiss();
    }
}
