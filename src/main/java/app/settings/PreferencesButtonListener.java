/*
 * One click handler shared by two buttons and chosen by the action code given at construction.
 * Action 0 builds and shows a rating dialog for this app's package; any other code starts
 * DisclaimerActivity from the preferences activity.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import app.click.ResultCallback;
import idu.com.radio.radyoturk.DisclaimerActivity;
import idu.com.radio.radyoturk.PreferencesActivity;
import app.rating.RatingDialog;
import app.util2.SettingsStore;

public final class PreferencesButtonListener implements View.OnClickListener {

    public final PreferencesActivity activity;
    public final int action;

    public PreferencesButtonListener(PreferencesActivity a, int action) {
        this.action = action;
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        PreferencesActivity preferencesActivity;
        Intent i;
        switch (action) {
            case 0:
                int x = PreferencesActivity.DEFAULT_REQUEST_CODE;
                preferencesActivity = activity;
                preferencesActivity.getClass();

                // An exception while building or showing the rating dialog is caught and dropped,
                // so the click then leaves the screen as it was.
                try {
                    // The rating config is keyed by the app's package name. Its listener is a
                    // ResultCallback built with code 6 and the activity.
                    RatingDialog.RatingConfig ratingConfig = new RatingDialog.RatingConfig(preferencesActivity.getPackageName());
                    ratingConfig.ratingThreshold = 5.0f;
                    ratingConfig.listener = new ResultCallback(6, preferencesActivity);
                    // The dialog theme comes from SettingsStore, which reads it using the
                    // application context.
                    new RatingDialog(ratingConfig).show(preferencesActivity, SettingsStore.getDialogTheme(preferencesActivity.getApplicationContext()));

                } catch (Exception e) {
                }
                break;

            // Every action other than 0 ends here, so a new action code opens the disclaimer
            // unless a case is added for it.
            default:
                preferencesActivity = activity;
                x = PreferencesActivity.DEFAULT_REQUEST_CODE;
                preferencesActivity.getClass();

                i = new Intent(preferencesActivity, DisclaimerActivity.class);
                preferencesActivity.startActivity(i);
        }
    }
}
