/*
 * On a click it asks the screen's DataUsageManager to update consent, with the screen as host.
 * Only a successful update calls back into the screen.
 */
package app.actions;

import android.view.View;

import app.ads2.PrivacyOptionsActivity;

import idu.com.ad.admanager.data_usage.DataUsageManager;

/**
 * The data consent button of the privacy options screen: asks for ad consent again and, once it
 * changed, lets the screen go on.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PrivacyOptionsActivity screen;

    /** kind: which of the merged listeners this was; only this one is left. */
    public ActionClickListener(int kind, PrivacyOptionsActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.getDataUsageManager().requestConsentUpdate(screen, new DataUsageManager.ConsentCallback() {
            @Override
            public void onError(DataUsageManager.ConsentException consentException) {
                // No form could be shown; the screen stays as it is.
            }

            @Override
            public void onSuccess() {
                // Runs only on success; after an error the screen gets no call at all.
                screen.onConsentUpdated();
            }
        });
    }
}
