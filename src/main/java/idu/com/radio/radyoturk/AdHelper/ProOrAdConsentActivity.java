/*
 * Shows the privacy options screen from PrivacyOptionsActivity, backed by the application's
 * DataUsageManager, and starts BillingActivity once the parent reports that consent was updated.
 * Locale wrapping, theme and title follow the same steps as BillingActivity.
 */
package idu.com.radio.radyoturk.AdHelper;

import app.ads2.PrivacyOptionsActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class ProOrAdConsentActivity extends PrivacyOptionsActivity {
    public static final int defaultFlags = 0;
    @Override
    public final DataUsageManager getDataUsageManager() {
        // Casts the application to MainApplication, so this activity only works under that class.
        return ((MainApplication) getApplication()).getDataUsageManager();
    }

    @Override
    public final void onConsentUpdated() {
        // Called by the parent class when consent changes. This method does not finish the current
        // activity, so it stays below BillingActivity on the back stack.
        startActivity(new Intent(ProOrAdConsentActivity.this, BillingActivity.class));
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Configuration override = LocaleHelper.applyLocale(this, overrideConfiguration);
        super.applyOverrideConfiguration(override);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Attach the locale-wrapped context first, then run its configuration through applyLocale
        // again.
        Context context = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(context);
        applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window and action bar.
        SettingsStore.applyTheme(this, 2132017530);

        if (getSupportActionBar() !=null){
            getSupportActionBar().setElevation(0.0f);
        }
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The title is set after super.onCreate, because the action bar may not exist before
            // it.
            ab.setTitle( R.string.upgrade_title );
        }
    }
}
