/*
 * Click listener that finishes the data usage settings screen it was built with; it keeps no other
 * state, so every tap, from any view, calls finish.
 */
package ui;

import android.view.View;

import idu.com.ad.admanager.data_usage.DataUsageSettingsFragment;

/**
 * The back button of the data usage settings screen: closes the screen.
 */
public final class ClickHandler implements View.OnClickListener {
    public final DataUsageSettingsFragment screen;

    /** kind: which of the merged listeners this was; only this one is left. */
    public ClickHandler(int kind, DataUsageSettingsFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.finish();
    }
}
