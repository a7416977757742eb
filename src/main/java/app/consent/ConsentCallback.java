package app.consent;

import app.settings.SplashConsentListener;

import idu.com.ad.admanager.data_usage.DataUsageManager;

/**
 * Splash-screen variant. It updates the manager's status first, then reports to the splash
 * listener.
 */
public final    class ConsentCallback implements G4.b_2.a_2 {

    public final DataUsageManager manager;
    public final SplashConsentListener callback;


    public ConsentCallback(final DataUsageManager manager, final SplashConsentListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void a(final G4.g_2 error) {
        manager.updateConsentStatus();
        // A null error signals success.
        if (error != null) {
            callback.onError(new DataUsageManager.ConsentException(error));
        } else {
            callback.onSuccess();
        }
    }
}
