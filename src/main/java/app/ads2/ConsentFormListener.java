/*
 * Consent callback for PrivacyOptionsActivity that finishes the activity whether the consent flow
 * reports success or an error, so the screen closes either way.
 */
package app.ads2;

import idu.com.ad.admanager.data_usage.DataUsageManager;

public final class ConsentFormListener implements DataUsageManager.ConsentCallback {
    public final PrivacyOptionsActivity privacyActivity;

    public ConsentFormListener(PrivacyOptionsActivity activity) {
        this.privacyActivity = activity;
    }

    @Override
    public final void onError(DataUsageManager.ConsentException error) {
        this.privacyActivity.finish();
    }

    @Override
    public final void onSuccess() {
        this.privacyActivity.finish();
    }
}
