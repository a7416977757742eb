/*
 * Builds a fresh ConsentCallback with the same manager and listener on every failure and passes
 * the error to its onResult. Failure handling is therefore whatever that callback does with a
 * result, and this class keeps no state between calls.
 */
package app.list;

import app.consent.ConsentCallback;
import app.settings.SplashConsentListener;
import app.status.Status2;

import idu.com.ad.admanager.data_usage.DataUsageManager;

import tasks.ConsentInfoUpdateFailureListener;

/**
 * The failure half of the splash consent flow (ConsentFlowTask is the success half): a failed
 * consent-info update refreshes the manager's status and reports the error to the splash
 * listener, which goes on loading.
 */
public final class ConsentFailureListener implements ConsentInfoUpdateFailureListener {
    public final DataUsageManager manager;
    public final SplashConsentListener listener;

    public ConsentFailureListener(DataUsageManager manager, SplashConsentListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateFailure(Status2 error) {
        new ConsentCallback(manager, listener).onResult(error);
    }
}
