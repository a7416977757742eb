/*
 * Handles the splash dialog's buttons: negative finishes the splash activity, positive resumes
 * loading through its view model, and any other button does nothing.
 */
package app.settings;

import android.content.DialogInterface;

import idu.com.radio.radyoturk.SplashActivity;

public final class SplashExitClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        SplashActivity s = activity;
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: {
                s.finish();
                return;
            }

            case DialogInterface.BUTTON_POSITIVE: {
                s.viewModel.continueLoading();
                return;
            }

        }
    }
}
