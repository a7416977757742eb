package app.consent;

import idu.com.ad.admanager.data_usage.DataUsageManager;

/**
 * Refreshes the manager's consent status before notifying, so the listener sees the updated state.
 */
public final class ManagerConsentCallback implements G4.b_2.a_2 {

    public ManagerConsentCallback(final DataUsageManager manager, final DataUsageManager.ConsentListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void a(final G4.g_2 error) {
        this.manager.updateConsentStatus();
        // A null error means success. Anything else is wrapped in a ConsentException.
        if (error != null) {
            this.callback.onError(new DataUsageManager.ConsentException(error));
        } else {
            this.callback.onSuccess();
        }

    }
    public final DataUsageManager manager;
    public final DataUsageManager.ConsentListener callback;
}
