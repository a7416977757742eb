/*
 * Continues the splash start-up once the data-usage consent step ends. A consent error is reported
 * and loading resumes. On success the player is initialized first; then navigation is scheduled if
 * the view model already reports ready, and loading resumes otherwise.
 */
package app.settings;

import app.ads.ErrorReporter;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.SplashActivity;

public final class SplashConsentListener implements DataUsageManager.ConsentCallback {
    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(DataUsageManager.ConsentException e) {
        SplashActivity s = activity;
        ErrorReporter.report(s.getApplication(), e);
        s.viewModel.continueLoading();
    }

    @Override
    public final void onSuccess() {
        SplashActivity s = activity;

        ((MainApplication) s.getApplication()).getPlayer().initialize();

        // A null value counts as not ready and takes the continueLoading path.
        if (s.viewModel.ready.getValue() == Boolean.TRUE) {
            s.scheduleNavigation();
        } else {
            s.viewModel.continueLoading();
        }
    }
}
