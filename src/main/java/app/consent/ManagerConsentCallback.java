/*
 * Works like ConsentCallback but for a DataUsageManager.ConsentCallback. onResult refreshes the
 * manager's consent status first, then calls onError with a ConsentException wrapping a non-null
 * Status2, or onSuccess when the status is null.
 */
package app.consent;

import app.status.ActivityRequester;
import app.status.Status2;

import idu.com.ad.admanager.data_usage.DataUsageManager;

public final class ManagerConsentCallback implements ActivityRequester.ActivityCallback {

    public ManagerConsentCallback(final DataUsageManager manager, final DataUsageManager.ConsentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(final Status2 error) {
        this.manager.refreshConsentStatus();
        if (error != null) {
            this.callback.onError(new DataUsageManager.ConsentException(error));
        } else {
            this.callback.onSuccess();
        }

    }
    public final DataUsageManager manager;
    public final DataUsageManager.ConsentCallback callback;
}
