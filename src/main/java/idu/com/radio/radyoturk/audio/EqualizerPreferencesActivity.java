/*
 * Preferences screen built on the equalizer settings base class that applies a theme through
 * SettingsStore and a locale override from LocaleHelper; the locale path runs through
 * attachBaseContext and then applyOverrideConfiguration.
 */
package idu.com.radio.radyoturk.audio;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import app.util2.LocaleHelper;
import app.util2.SettingsStore;

public class EqualizerPreferencesActivity extends app.equalizer.SettingsActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so its effect is in place while the base class sets up.
        SettingsStore.applyTheme(this, 2132017528);
        if (getSupportActionBar() != null)
            getSupportActionBar().setElevation(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        var wrapped = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(wrapped);
        this.applyOverrideConfiguration(wrapped.getResources().getConfiguration());
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(LocaleHelper.applyLocale(this, overrideConfiguration));
    }
}
