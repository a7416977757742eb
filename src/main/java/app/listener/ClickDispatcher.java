/*
 * The click calls only onConsentUpdated on the screen. It writes no preference and does not finish
 * the activity, unlike the accept button's handler.
 */
package app.listener;

import android.view.View;

import app.consent.DataUsageConsentActivity;

/**
 * The "see purposes" button of the data usage consent screen: opens the settings with each
 * purpose, without giving consent.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final DataUsageConsentActivity screen;

    /** kind: which of the merged listeners this was; only this one is left. */
    public ClickDispatcher(int kind, DataUsageConsentActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.onConsentUpdated();
    }
}
