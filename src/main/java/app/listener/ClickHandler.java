/*
 * The flag is written with apply, which updates the in-memory preferences at once and saves them
 * to disk asynchronously, so onConsentUpdated already sees the new value. finish comes last, after
 * the follow-up has started.
 */
package app.listener;

import android.view.View;

import app.consent.DataUsageConsentActivity;

/**
 * The accept button of the data usage consent screen: stores the general consent, which lets the
 * screen close without asking, and opens the settings that follow a consent change.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DataUsageConsentActivity screen;

    /** kind: which of the merged listeners this was; only this one is left. */
    public ClickHandler(int kind, DataUsageConsentActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.getDataUsageManager().getPreferences().edit().putBoolean("DATA_USAGE_GENERAL_CONSENT_GIVEN", true).apply();
        screen.onConsentUpdated();
        screen.finish();
    }
}
