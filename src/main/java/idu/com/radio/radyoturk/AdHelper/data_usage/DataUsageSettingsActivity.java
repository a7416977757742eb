/*
 * Connects the data-usage settings screen of its base class to the DataUsageManager held by
 * MainApplication. It also applies the app locale to its context and configuration and themes the
 * screen before creation. The action bar title is set only after super.onCreate.
 */
package idu.com.radio.radyoturk.AdHelper.data_usage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.ad.admanager.data_usage.DataUsageSettingsFragment;
import idu.com.radio.radyoturk.MainApplication;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class DataUsageSettingsActivity extends DataUsageSettingsFragment {
    @Override
    public final DataUsageManager getDataUsageManager() {
        // The cast requires the application object to be a MainApplication; any other Application
        // class throws ClassCastException here.
        return ((MainApplication) getApplication()).getDataUsageManager();
    }

    @Override
    public final void applyOverrideConfiguration(Configuration configuration) {
        Configuration updatedConfig = LocaleHelper.applyLocale(this, configuration);
        super.applyOverrideConfiguration(updatedConfig);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Context wrappedContext = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
        // Re-applying the wrapped context's configuration sends it through the override above, so
        // LocaleHelper.applyLocale sees it too.
        applyOverrideConfiguration(wrappedContext.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to affect the views created there.
        SettingsStore.applyTheme(this, 2132017528);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // With a theme that has no action bar, this check makes the title step a no-op.
        if (actionBar != null) {
            actionBar.setTitle(2131951836);
        }
    }
}
