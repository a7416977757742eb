/*
 * Hosts the upgrade screen from BillingBaseActivity, giving it the application's shared
 * BillingManager and wrapping its context and configuration with LocaleHelper before the theme and
 * action bar title are set.
 */
package idu.com.radio.radyoturk.AdHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.billing.BillingBaseActivity;
import app.billing.BillingManager;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.R;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class BillingActivity extends BillingBaseActivity {

    @Override
    public final BillingManager getBillingManager() {
        // Casts the application to MainApplication, so this only works when the app runs under
        // that class; every caller of getStorage gets the same object.
        return ((MainApplication) getApplication()).getStorage();
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        Configuration override = LocaleHelper.applyLocale(this, overrideConfiguration);
        super.applyOverrideConfiguration(override);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context is attached first; its configuration is then fed back through
        // applyOverrideConfiguration so LocaleHelper.applyLocale also adjusts it.
        Context context = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(context);
        applyOverrideConfiguration(context.getResources().getConfiguration());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so the views and action bar created
        // there use it.
        SettingsStore.applyTheme(this, 2132017530);

        if (getSupportActionBar() !=null){
            getSupportActionBar().setElevation(0.0f);
        }
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Set after super.onCreate, when the action bar exists.
            ab.setTitle( R.string.upgrade_title );
        }
    }
}
