/*
 * Passes an ActivityRequester result on to a SplashConsentListener: onResult first refreshes the
 * DataUsageManager's consent status, then reports a non-null Status2 as a ConsentException through
 * onError, or a null one through onSuccess.
 */
package app.consent;

import app.settings.SplashConsentListener;
import app.status.ActivityRequester;
import app.status.Status2;

import idu.com.ad.admanager.data_usage.DataUsageManager;

public final    class ConsentCallback implements ActivityRequester.ActivityCallback {

    public final DataUsageManager manager;
    public final SplashConsentListener callback;


    public ConsentCallback(final DataUsageManager manager, final SplashConsentListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(final Status2 error) {
        // The refresh comes before either callback, so the listener sees the updated status.
        manager.refreshConsentStatus();
        if (error != null) {
            callback.onError(new DataUsageManager.ConsentException(error));
        } else {
            callback.onSuccess();
        }
    }
}
